/*
 * Marks EffectList readers and adds no members to MessageLiteOrBuilder.
 */
package app.effects;

public interface EffectListOrBuilder extends com.google.protobuf.MessageLiteOrBuilder
{
}
