/*
 * Marks Item readers as extendable and declares no members of its own.
 */
package app.effects;

public interface ItemOrBuilder extends com.google.protobuf.GeneratedMessageLite.ExtendableMessageOrBuilder
{
}
