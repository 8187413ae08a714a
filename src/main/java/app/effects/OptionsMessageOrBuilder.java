/*
 * Read-side interface exposing the protobuf-lite default instance for options messages.
 */
package app.effects;

public interface OptionsMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
   @Override
   com.google.protobuf.MessageLite getDefaultInstanceForType();
}
