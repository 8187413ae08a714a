/*
 * Declares protobuf-lite extensions that attach extra fields to several options message types,
 * each under its own constant field number, and registers them together. Most are repeated,
 * unpacked message fields holding DescriptorOptions. priorityExtension is a singular int32 on
 * FieldOptions, and messageNestedExtension is a singular OptionsNestedEntry on MessageOptions.
 * Parsing only yields typed extension values when the ExtensionRegistryLite passed to the parser
 * was first filled by registerAllExtensions; otherwise these fields stay as unknown fields.
 */
package app.extensions;

import app.effects.DescriptorOptions;
import app.effects.EnumOptions;
import app.effects.EnumValueOptions;
import app.effects.ExtensionRangeOptions;
import app.effects.FieldOptions;
import app.effects.FileOptions;
import app.effects.Item;
import app.effects.MessageOptions;
import app.effects.OneofOptions;
import app.effects.ServiceOptions;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class MessageExtensions {

	/**
	 * Attached to FieldOptions, so reusing 151 for the nested MessageOptions extension causes no
	 * clash, because extension numbers only need to be unique within their containing type.
	 */
	public static final int PRIORITY_EXTENSION_FIELD_NUMBER = 151;

	/**
	 * Many constants share 150 because each belongs to a different containing type, and the
	 * registry keys an extension by containing type plus number, so FileOptions#150 and
	 * ServiceOptions#150 coexist.
	 */
	public static final int FILE_OPTIONS_FIELD_NUMBER = 150;

	/**
	 * MessageOptions carries four extensions, so its numbers must all differ: 150 here, 151
	 * nested, 152 and 153.
	 */
	public static final int MESSAGE_OPTIONS_FIELD_NUMBER = 150;

	public static final int MESSAGE_OPTIONS_SECOND_FIELD_NUMBER = 152;

	public static final int MESSAGE_OPTIONS_THIRD_FIELD_NUMBER = 153;

	public static final int MESSAGE_NESTED_FIELD_NUMBER = 151;

	public static final int METHOD_OPTIONS_FIELD_NUMBER = 150;

	public static final int SERVICE_OPTIONS_FIELD_NUMBER = 150;

	public static final int ENUM_OPTIONS_FIELD_NUMBER = 150;

	public static final int EXTENSION_RANGE_OPTIONS_FIELD_NUMBER = 150;

	public static final int ONEOF_OPTIONS_FIELD_NUMBER = 150;

	public static final int ENUM_VALUE_OPTIONS_FIELD_NUMBER = 150;

	/**
	 * Arguments are default value 0, no message prototype and no enum map, since the value is a
	 * scalar int32, so an unset field reads back as 0.
	 */
	public static final GeneratedMessageLite.GeneratedExtension priorityExtension =
			GeneratedMessageLite.newSingularGeneratedExtension(
					FieldOptions.getDefaultInstance(),
					0, null, null,
					PRIORITY_EXTENSION_FIELD_NUMBER, WireFormat.FieldType.INT32,
					Integer.class);

	/**
	 * The DescriptorOptions default instance is the prototype used to parse each list element, and
	 * false writes elements unpacked, which message-typed fields require.
	 */
	public static final GeneratedMessageLite.GeneratedExtension fileOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			FileOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			FILE_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension  serviceOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			ServiceOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			SERVICE_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension enumOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			EnumOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			ENUM_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	/**
	 * First of three repeated DescriptorOptions lists on MessageOptions; they differ only by field
	 * number, so each number keeps a separate list.
	 */
	public static final GeneratedMessageLite.GeneratedExtension messageOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			MESSAGE_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension messageOptionsSecondExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			MESSAGE_OPTIONS_SECOND_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension messageOptionsThirdExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			MESSAGE_OPTIONS_THIRD_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	/**
	 * Singular message extension: the entry default instance is both the value returned when the
	 * field is unset and the prototype used when parsing it.
	 */
	public static final GeneratedMessageLite.GeneratedExtension messageNestedExtension = GeneratedMessageLite.newSingularGeneratedExtension(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.OptionsNested.OptionsNestedEntry.getDefaultInstance(),
			DescriptorOptions.OptionsNested.OptionsNestedEntry.getDefaultInstance(),
			null,
			MESSAGE_NESTED_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			DescriptorOptions.OptionsNested.OptionsNestedEntry.class);

	/**
	 * Attached to Item rather than an options type, with the same repeated DescriptorOptions shape
	 * as the others.
	 */
	public static final GeneratedMessageLite.GeneratedExtension methodOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			Item.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			METHOD_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension extensionRangeOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			ExtensionRangeOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			EXTENSION_RANGE_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension oneofOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			OneofOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			ONEOF_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final GeneratedMessageLite.GeneratedExtension enumValueOptionsExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
			EnumValueOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			ENUM_VALUE_OPTIONS_FIELD_NUMBER, WireFormat.FieldType.MESSAGE,
			false,
			DescriptorOptions.class);

	/**
	 * Adds each of the twelve extensions declared above; a newly declared extension must also be
	 * added here, or parsing with this registry will not recognize it.
	 */
	public static void registerAllExtensions(final ExtensionRegistryLite registry) {
		registry.add(priorityExtension);
		registry.add(fileOptionsExtension);
		registry.add(serviceOptionsExtension);
		registry.add(enumOptionsExtension);
		registry.add(messageOptionsExtension);
		registry.add(messageOptionsSecondExtension);
		registry.add(messageOptionsThirdExtension);
		registry.add(messageNestedExtension);
		registry.add(methodOptionsExtension);
		registry.add(extensionRangeOptionsExtension);
		registry.add(oneofOptionsExtension);
		registry.add(enumValueOptionsExtension);
	}

}
