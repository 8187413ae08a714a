/*
 * Holds string resource IDs, one static int per name, which are passed to getString so that it
 * returns the text for the current locale. The fields are sorted by name, and their IDs rise by
 * exactly one along that order with no gaps, from 0x7f120032 to 0x7f120064, so there are 51
 * fields. Like the other ID classes here, the class is final and non-instantiable, and its fields
 * are not final, so they cannot serve as switch case labels.
 */
package com.lanberia.common;

public final class R$string {
    public static int common_no_more_data = 0x7f120032;
    public static int common_permission_access_media_location = 0x7f120033;
    /**
     * These two entries differ only in their api29 and api30 suffix and hold separate IDs,
     * 0x7f120034 and 0x7f120035. Nothing in this class chooses between them; the caller must pick
     * the field itself.
     */
    public static int common_permission_activity_recognition_api29 = 0x7f120034;
    public static int common_permission_activity_recognition_api30 = 0x7f120035;
    public static int common_permission_alarms_reminders = 0x7f120036;
    public static int common_permission_alert = 0x7f120037;
    public static int common_permission_all_file_access = 0x7f120038;
    public static int common_permission_allow_notifications = 0x7f120039;
    public static int common_permission_allow_notifications_access = 0x7f12003a;
    public static int common_permission_apps_with_usage_access = 0x7f12003b;
    public static int common_permission_background_default_option_label = 0x7f12003c;
    /**
     * The background location and background sensors failure hints have separate IDs, as do their
     * manual_assign variants further down. A caller showing a failure message must choose among
     * these fields; no lookup here maps one to another.
     */
    public static int common_permission_background_location_fail_hint = 0x7f12003d;
    public static int common_permission_background_sensors_fail_hint = 0x7f12003e;
    public static int common_permission_body_sensors = 0x7f12003f;
    public static int common_permission_body_sensors_background = 0x7f120040;
    public static int common_permission_calendar = 0x7f120041;
    public static int common_permission_call_logs = 0x7f120042;
    public static int common_permission_camera = 0x7f120043;
    public static int common_permission_contacts = 0x7f120044;
    /**
     * The denied and granted strings are separate entries, 0x7f120045 and 0x7f12004d, not one
     * string with a parameter, so each outcome needs its own getString call.
     */
    public static int common_permission_denied = 0x7f120045;
    public static int common_permission_description_title = 0x7f120046;
    public static int common_permission_display_over_other_apps = 0x7f120047;
    public static int common_permission_do_not_disturb_access = 0x7f120048;
    public static int common_permission_fail_assign_hint = 0x7f120049;
    public static int common_permission_fail_hint = 0x7f12004a;
    public static int common_permission_get_installed_apps = 0x7f12004b;
    public static int common_permission_goto_setting_page = 0x7f12004c;
    public static int common_permission_granted = 0x7f12004d;
    public static int common_permission_ignore_battery_optimize = 0x7f12004e;
    public static int common_permission_image_and_video = 0x7f12004f;
    public static int common_permission_install_unknown_apps = 0x7f120050;
    public static int common_permission_location = 0x7f120051;
    public static int common_permission_location_background = 0x7f120052;
    public static int common_permission_manual_assign_fail_background_location_hint = 0x7f120053;
    public static int common_permission_manual_assign_fail_background_sensors_hint = 0x7f120054;
    public static int common_permission_manual_assign_fail_hint = 0x7f120055;
    public static int common_permission_manual_fail_hint = 0x7f120056;
    public static int common_permission_media_location_hint_fail = 0x7f120057;
    public static int common_permission_microphone = 0x7f120058;
    public static int common_permission_modify_system_settings = 0x7f120059;
    public static int common_permission_music_and_audio = 0x7f12005a;
    public static int common_permission_nearby_devices = 0x7f12005b;
    public static int common_permission_phone = 0x7f12005c;
    public static int common_permission_picture_in_picture = 0x7f12005d;
    public static int common_permission_post_notifications = 0x7f12005e;
    public static int common_permission_sms = 0x7f12005f;
    public static int common_permission_storage = 0x7f120060;
    /**
     * common_permission_unknown is an ordinary string entry like the others here, with ID
     * 0x7f120061.
     */
    public static int common_permission_unknown = 0x7f120061;
    public static int common_permission_vpn = 0x7f120062;
    public static int common_tip = 0x7f120063;
    public static int common_update_status_running = 0x7f120064;

    /**
     * The constructor is private and empty so that no instance can be created; the IDs are reached
     * only as static fields.
     */
    private R$string() {
    }
}
