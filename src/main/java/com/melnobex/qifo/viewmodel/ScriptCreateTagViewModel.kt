/*
 * Fetches the tag configuration into AppStorage and sorts a list of tag names into background,
 * personality and custom groups. refreshTags and loadRoleConfig call each other. refreshTags
 * starts a load when no configuration exists and none has been attempted. The load marks the
 * attempt in getRoleConfig and then calls refreshTags again, which ends the cycle. classifyTags
 * depends on the two reference lists that refreshTags fills first.
 */
package com.melnobex.qifo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanberia.common.net.data.checkData
import com.melnobex.qifo.model.TagProcessResult
import com.melnobex.qifo.net.ApiRequests
import com.melnobex.qifo.utils.AppStorage

/**
 * 剧本创建标签ViewModel
 *
 * 管理标签配置的加载和标签分类逻辑
 */
class ScriptCreateTagViewModel : BaseFileViewModel() {

    // 标签配置是否已尝试加载
    var getRoleConfig = false

    // 标签分类后的结果
    val tagProcessResult = MutableLiveData<TagProcessResult>()

    // 背景标签列表
    val bgTagData: MutableList<String> = ArrayList()

    // 个性标签列表
    val personalityTagData: MutableList<String> = ArrayList()

    /**
     * 加载角色配置（标签配置）
     *
     * 从网络获取标签配置并缓存
     *
     * @param tagNameList 标签名称列表，用于后续分类处理
     */
    fun loadRoleConfig(tagNameList: List<String>?) {
        // If the response succeeds but its data is null, getRoleConfig stays false and no tags are
        // processed or posted.
        launch(
            block = {
                val res = ApiRequests.getRoleConfig()
                val data = checkData(res)
                if (data.data != null) {
                    // 缓存标签配置
                    AppStorage.roleConfig = data.data
                    // This flag is set before refreshTags so the nested call finds the attempt
                    // recorded and does not start another load.
                    getRoleConfig = true

                    // 配置加载成功后，刷新缓存并处理标签
                    refreshTags(tagNameList)
                }
            },
            error = {
                // 加载失败仍然标记为已尝试，避免无限重试
                getRoleConfig = true
                // 即使失败也尝试处理标签
                refreshTags(tagNameList)
            }
        )
    }

    /**
     * 刷新标签数据
     *
     * 使用缓存的标签配置对标签进行分类
     *
     * @param tagNameList 标签名称列表
     */
    fun refreshTags(tagNameList: List<String>?) {
        // 只有在配置未加载且未尝试过加载时，才触发加载
        if (AppStorage.roleConfig == null && !getRoleConfig) {
            // The caller's list is passed along so classification continues once the load
            // finishes.
            loadRoleConfig(tagNameList)
            return
        }

        // 获取标签配置
        val roleConfig = AppStorage.roleConfig
        // After a failed load the config is still null, so the call returns here without posting
        // any result.
        val tagConfig = roleConfig?.tag ?: return

        // 清空并重新填充标签列表
        bgTagData.clear()
        // Clearing first keeps repeated refreshes from piling up duplicate reference tags.
        bgTagData.addAll(tagConfig.bj)

        personalityTagData.clear()
        personalityTagData.addAll(tagConfig.xg)

        // 处理标签分类
        val result = classifyTags(tagNameList)

        tagProcessResult.postValue(result)
    }

    /**
     * 对标签进行分类
     *
     * 将标签分为三类：背景标签、个性标签、常规标签
     *
     * @param tagNameList 标签名称列表
     * @return 标签分类结果
     */
    fun classifyTags(tagNameList: List<String>?): TagProcessResult {
        val bgTags = ArrayList<String>()
        val personalityTags = ArrayList<String>()
        val normalTags = ArrayList<String>()

        // Background is checked before personality, so a name in both lists counts as background.
        // For example, with "a" in background and "b" in personality, ["a","b","c"] gives [a],
        // [b], [c]. A null input yields three empty lists, and duplicate names are kept.
        tagNameList?.forEach { tagName ->
            when {
                // 检查是否为背景标签
                bgTagData.contains(tagName) -> {
                    bgTags.add(tagName)
                }
                // 检查是否为个性标签
                personalityTagData.contains(tagName) -> {
                    personalityTags.add(tagName)
                }
                // 其他为常规标签
                else -> {
                    normalTags.add(tagName)
                }
            }
        }

        return TagProcessResult(
            matchedBgTags = bgTags,
            matchedPersonalityTags = personalityTags,
            customTags = normalTags
        )
    }
}
