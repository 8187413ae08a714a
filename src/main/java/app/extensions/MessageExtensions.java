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

import I1IIio1l.I000o1lll_2;
import I1IIio1l.I001II_2;
import I1IIio1l.I00o1llI;

public abstract class MessageExtensions {

	public static final int PRIORITY_EXTENSION_FIELD_NUMBER = 151;

	public static final int FILE_OPTIONS_FIELD_NUMBER = 150;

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

	public static final I001II_2.I000o1lll_2 priorityExtension =
			I001II_2.I001oi(
					FieldOptions.getDefaultInstance(),
					0, null, null,
					PRIORITY_EXTENSION_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.INT32,
					Integer.class);

	public static final I001II_2.I000o1lll_2 fileOptionsExtension = I001II_2.I001ioi1o(
			FileOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			FILE_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2  serviceOptionsExtension = I001II_2.I001ioi1o(
			ServiceOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			SERVICE_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 enumOptionsExtension = I001II_2.I001ioi1o(
			EnumOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			ENUM_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 messageOptionsExtension = I001II_2.I001ioi1o(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			MESSAGE_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 messageOptionsSecondExtension = I001II_2.I001ioi1o(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			MESSAGE_OPTIONS_SECOND_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 messageOptionsThirdExtension = I001II_2.I001ioi1o(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			MESSAGE_OPTIONS_THIRD_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 messageNestedExtension = I001II_2.I001oi(
			MessageOptions.getDefaultInstance(),
			DescriptorOptions.OptionsNested.OptionsNestedEntry.getDefaultInstance(),
			DescriptorOptions.OptionsNested.OptionsNestedEntry.getDefaultInstance(),
			null,
			MESSAGE_NESTED_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			DescriptorOptions.OptionsNested.OptionsNestedEntry.class);

	public static final I001II_2.I000o1lll_2 methodOptionsExtension = I001II_2.I001ioi1o(
			Item.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			METHOD_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 extensionRangeOptionsExtension = I001II_2.I001ioi1o(
			ExtensionRangeOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			EXTENSION_RANGE_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 oneofOptionsExtension = I001II_2.I001ioi1o(
			OneofOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			ONEOF_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static final I001II_2.I000o1lll_2 enumValueOptionsExtension = I001II_2.I001ioi1o(
			EnumValueOptions.getDefaultInstance(),
			DescriptorOptions.getDefaultInstance(),
			null,
			ENUM_VALUE_OPTIONS_FIELD_NUMBER, I00o1llI.I00011Ii1l_2.MESSAGE,
			false,
			DescriptorOptions.class);

	public static void registerAllExtensions(final I000o1lll_2 registry) {
		registry.I0000(priorityExtension);
		registry.I0000(fileOptionsExtension);
		registry.I0000(serviceOptionsExtension);
		registry.I0000(enumOptionsExtension);
		registry.I0000(messageOptionsExtension);
		registry.I0000(messageOptionsSecondExtension);
		registry.I0000(messageOptionsThirdExtension);
		registry.I0000(messageNestedExtension);
		registry.I0000(methodOptionsExtension);
		registry.I0000(extensionRangeOptionsExtension);
		registry.I0000(oneofOptionsExtension);
		registry.I0000(enumValueOptionsExtension);
	}

}
