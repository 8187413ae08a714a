// Stand-in for libpag's PAGImageView (served, but its renderer is native and cannot load on the
// JVM): a plain view that draws nothing. play() tells the listeners the animation started and,
// when it repeats a finite number of times, that it ended, so the code waiting on it goes on.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its settings but decodes and draws no frames, unlike libpag's PAGImageView; the frame,
 * scale mode and render scale are only stored.
 */
public class PAGImageView extends View {
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> mListeners = new ArrayList<>();
    private PAGFile mComposition;
    private String mPath;
    private int mRepeatCount = 1;
    private int mCurrentFrame;
    private int mScaleMode;
    private boolean mCacheAllFramesInMemory;
    private float mRenderScale = 1f;
    private boolean mPlaying;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
        mListeners.remove(listener);
    }

    public void setComposition(PAGFile composition) {
        mComposition = composition;
    }

    public PAGFile getComposition() {
        return mComposition;
    }

    public boolean setPath(String path) {
        mPath = path;
        mComposition = PAGFile.Load(path);
        return mComposition != null;
    }

    public String getPath() {
        return mPath;
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    public int repeatCount() {
        return mRepeatCount;
    }

    public void setCurrentFrame(int currentFrame) {
        mCurrentFrame = currentFrame;
    }

    public int currentFrame() {
        return mCurrentFrame;
    }

    public void setScaleMode(int scaleMode) {
        mScaleMode = scaleMode;
    }

    public int scaleMode() {
        return mScaleMode;
    }

    public void setCacheAllFramesInMemory(boolean enable) {
        mCacheAllFramesInMemory = enable;
    }

    public boolean cacheAllFramesInMemory() {
        return mCacheAllFramesInMemory;
    }

    public void setRenderScale(float renderScale) {
        mRenderScale = renderScale;
    }

    public boolean flush() {
        return mComposition != null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void play() {
        mPlaying = true;
        for (PAGImageViewListener listener : new ArrayList<>(mListeners)) {
            listener.onAnimationStart(this);
        }
        // libpag ends after the set number of loops; here the end is posted once right after the
        // start, with no repeat or update calls, and a count of zero, endless in libpag, never
        // ends.
        if (mRepeatCount > 0) {
            post(() -> {
                if (!mPlaying) {
                    return;
                }
                mPlaying = false;
                for (PAGImageViewListener listener : new ArrayList<>(mListeners)) {
                    listener.onAnimationEnd(this);
                }
            });
        }
    }

    public void pause() {
        mPlaying = false;
    }
}
