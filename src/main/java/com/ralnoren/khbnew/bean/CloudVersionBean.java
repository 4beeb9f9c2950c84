/*
 * Holds the parsed reply of the cloud version call as plain read-only data. An outer object wraps
 * DataBean, which carries the version, a file URL and two groups of switches. SwitchesBean holds
 * app-wide feature flags, text settings and two nested flag groups, while ConfModeSwitchesBean
 * holds one flag per conference mode. No field has a setter or initialiser, so every value comes
 * only from reading the reply into the object: a flag the reply leaves out reads false, and a
 * missing string or object reads null. Callers reach a flag through a chain such as
 * getData().getSwitches().isIm(), and any link of that chain can be null.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of /api/index/cloudversion: the server's version, its file URL and the feature switches
 * the app turns screens on and off with.
 */
public class CloudVersionBean extends BaseBean {
    /**
     * Stays null when the reply carries no data object, so check it before reading the version or
     * any switch.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Its four fields are independent of each other: either switches group may be absent while
     * version is present.
     */
    public static class DataBean {
        /**
         * Kept as the raw text the server sent; this class does no parsing or comparison, so
         * ordering versions is left to whoever reads getVersion.
         */
        private String version;
        /**
         * Plain text, not checked or resolved here.
         */
        private String webFileUrl;
        private SwitchesBean switches;
        private ConfModeSwitchesBean confModeSwitches;

        public String getVersion() {
            return version;
        }

        public String getWebFileUrl() {
            return webFileUrl;
        }

        /**
         * Null when the reply has no switches object, so reading a flag needs a null check first,
         * as with getConfModeSwitches.
         */
        public SwitchesBean getSwitches() {
            return switches;
        }

        public ConfModeSwitchesBean getConfModeSwitches() {
            return confModeSwitches;
        }

        /**
         * Feature flags, each read through an is-getter that keeps the field's underscores, so
         * join_meeting is read with isJoin_meeting. Text settings and two nested flag groups
         * follow the booleans in the same class.
         */
        public static class SwitchesBean {
            /**
             * Every flag here starts false, so a switch the server omits reads as off wherever the
             * app tests it with a plain if.
             */
            private boolean join_meeting;
            private boolean online_experience;
            private boolean register;
            private boolean captcha_login;
            private boolean third_login;
            private boolean forget_password;
            private boolean change_company;
            private boolean im;
            private boolean start_meeting;
            private boolean arrange_meeting;
            private boolean map_position;
            private boolean plan;
            private boolean address_book;
            private boolean about;
            private boolean shareDocument;
            private boolean start_img;
            private boolean find;
            private boolean shorthand;
            private boolean password_login;
            private boolean many_languages;
            private boolean cloud_server;
            private boolean nickname_show;
            private boolean nickname_update;
            private boolean avatar_show;
            private boolean avatar_update;
            private boolean companyname_show;
            private boolean companyname_update;
            private boolean update_password;
            private boolean cloud_space;
            private boolean feedback;
            private boolean recommend_show;
            private boolean homeurl_show;
            private boolean special_note;
            private boolean teaching_model;
            private boolean telemedicine;
            private boolean field_operation;
            private boolean video_playback;
            private boolean video_home;
            private boolean learning_center;

            /**
             * Each getter returns its field as it stands and none combines flags, so a screen that
             * needs both nickname_show and nickname_update must read the two itself.
             */
            public boolean isJoin_meeting() {
                return join_meeting;
            }

            public boolean isOnline_experience() {
                return online_experience;
            }

            public boolean isRegister() {
                return register;
            }

            public boolean isCaptcha_login() {
                return captcha_login;
            }

            public boolean isThird_login() {
                return third_login;
            }

            public boolean isForget_password() {
                return forget_password;
            }

            public boolean isChange_company() {
                return change_company;
            }

            public boolean isIm() {
                return im;
            }

            public boolean isStart_meeting() {
                return start_meeting;
            }

            public boolean isArrange_meeting() {
                return arrange_meeting;
            }

            public boolean isMap_position() {
                return map_position;
            }

            public boolean isPlan() {
                return plan;
            }

            public boolean isAddress_book() {
                return address_book;
            }

            public boolean isAbout() {
                return about;
            }

            public boolean isShareDocument() {
                return shareDocument;
            }

            public boolean isStart_img() {
                return start_img;
            }

            public boolean isFind() {
                return find;
            }

            public boolean isShorthand() {
                return shorthand;
            }

            public boolean isPassword_login() {
                return password_login;
            }

            public boolean isMany_languages() {
                return many_languages;
            }

            public boolean isCloud_server() {
                return cloud_server;
            }

            public boolean isNickname_show() {
                return nickname_show;
            }

            public boolean isNickname_update() {
                return nickname_update;
            }

            public boolean isAvatar_show() {
                return avatar_show;
            }

            public boolean isAvatar_update() {
                return avatar_update;
            }

            public boolean isCompanyname_show() {
                return companyname_show;
            }

            public boolean isCompanyname_update() {
                return companyname_update;
            }

            public boolean isUpdate_password() {
                return update_password;
            }

            public boolean isCloud_space() {
                return cloud_space;
            }

            public boolean isFeedback() {
                return feedback;
            }

            public boolean isRecommend_show() {
                return recommend_show;
            }

            public boolean isHomeurl_show() {
                return homeurl_show;
            }

            public boolean isSpecial_note() {
                return special_note;
            }

            public boolean isTeaching_model() {
                return teaching_model;
            }

            public boolean isTelemedicine() {
                return telemedicine;
            }

            public boolean isField_operation() {
                return field_operation;
            }

            public boolean isVideo_playback() {
                return video_playback;
            }

            public boolean isVideo_home() {
                return video_home;
            }

            public boolean isLearning_center() {
                return learning_center;
            }

            /**
             * Text settings of the same reply, each null when missing, so a caller must check one
             * before using it as a link or label.
             */
            private String username_prompt;
            private String recommend_content;
            private String homeurl;
            /**
             * A single string, while ConfModeSwitchesBean holds one boolean per mode; this class
             * neither ties the two together nor checks that the default names a mode that is
             * switched on.
             */
            private String defaultConfMode;
            private String privacy_path;
            private String terms_path;
            private String specialnote_content;
            private String specialnote_link;

            public String getUsername_prompt() {
                return username_prompt;
            }

            public String getRecommend_content() {
                return recommend_content;
            }

            public String getHomeurl() {
                return homeurl;
            }

            public String getDefaultConfMode() {
                return defaultConfMode;
            }

            public String getPrivacy_path() {
                return privacy_path;
            }

            public String getTerms_path() {
                return terms_path;
            }

            public String getSpecialnote_content() {
                return specialnote_content;
            }

            public String getSpecialnote_link() {
                return specialnote_link;
            }

            /**
             * When the reply has no addressbook_show or invitation object these stay null rather
             * than becoming objects with all flags false, so calling isContacts() on a missing
             * group throws NullPointerException.
             */
            private AddressbookShowBean addressbook_show;
            private InvitationBean invitation;

            public AddressbookShowBean getAddressbook_show() {
                return addressbook_show;
            }

            public InvitationBean getInvitation() {
                return invitation;
            }

            /**
             * Three address book flags, each false unless the reply sets it.
             */
            public static class AddressbookShowBean {
                private boolean contacts;
                private boolean invite;
                private boolean myfriend;

                public boolean isContacts() {
                    return contacts;
                }

                public boolean isInvite() {
                    return invite;
                }

                public boolean isMyfriend() {
                    return myfriend;
                }

            }

            /**
             * Four independent invitation flags; any mix of them can be true, including none.
             */
            public static class InvitationBean {
                private boolean wechat;
                private boolean email;
                private boolean message;
                private boolean copy;

                public boolean isWechat() {
                    return wechat;
                }

                public boolean isEmail() {
                    return email;
                }

                public boolean isMessage() {
                    return message;
                }

                public boolean isCopy() {
                    return copy;
                }

            }
        }

        /**
         * One flag per conference mode, kept in DataBean beside switches rather than inside it, so
         * it is read through getData().getConfModeSwitches(). The flags are independent, and none
         * is preferred over another here.
         */
        public static class ConfModeSwitchesBean {
            private boolean freeCamera;
            private boolean mainBroadcast;
            private boolean mainCamera;
            private boolean intercom;
            private boolean EHSfieldOperation;
            private boolean voiceSeminar;
            private boolean trainingConference;
            private boolean multilingualTranslation;
            private boolean videomarketing;
            private boolean live;

            /**
             * The getters mirror the fields one to one, and isEHSfieldOperation keeps the field's
             * capital letters.
             */
            public boolean isFreeCamera() {
                return freeCamera;
            }

            public boolean isMainBroadcast() {
                return mainBroadcast;
            }

            public boolean isMainCamera() {
                return mainCamera;
            }

            public boolean isIntercom() {
                return intercom;
            }

            public boolean isEHSfieldOperation() {
                return EHSfieldOperation;
            }

            public boolean isVoiceSeminar() {
                return voiceSeminar;
            }

            public boolean isTrainingConference() {
                return trainingConference;
            }

            public boolean isMultilingualTranslation() {
                return multilingualTranslation;
            }

            public boolean isVideomarketing() {
                return videomarketing;
            }

            public boolean isLive() {
                return live;
            }

        }
    }
}
