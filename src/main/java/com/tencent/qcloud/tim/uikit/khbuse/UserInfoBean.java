/*
 * A plain holder for user fields: every field is a String except the nested room object. The class
 * has no setters or constructor arguments, so values arrive only through code that writes the
 * private fields directly. CompanyListBean is nested here, but no field of UserInfoBean holds it.
 */
package com.tencent.qcloud.tim.uikit.khbuse;

/**
 * The signed-in user as the server sends it, with the live-push room and the company the user
 * belongs to.
 */
public class UserInfoBean {
    private String uid;
    private String mobile;
    private String nickname;
    private String username;
    private String email;
    private String avatar;
    /**
     * self_conf and conf_name stay raw strings, and nothing here parses them.
     */
    private String self_conf;
    private String conf_name;
    private String position;
    private String company_serial;
    /**
     * userSig is returned as stored; nothing here checks or renews it.
     */
    private String userSig;
    /**
     * Nothing here initialises this field, so getMyvrlive returns null unless the data filled it
     * in.
     */
    private MyvrliveBean myvrlive;

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSelf_conf() {
        return self_conf;
    }

    public String getConf_name() {
        return conf_name;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany_serial() {
        return company_serial;
    }

    public String getUserSig() {
        return userSig;
    }

    public MyvrliveBean getMyvrlive() {
        return myvrlive;
    }

    /**
     * The nested room data has only getters, like the outer class.
     */
    public static class MyvrliveBean {
        private String livepush;
        private String serial;
        private String name;

        public String getLivepush() {
            return livepush;
        }

        public String getSerial() {
            return serial;
        }

        public String getName() {
            return name;
        }
    }

    public static class CompanyListBean {
        private String company_conf;
        private String normal_password;
        private String company_name;
        private String role;
        /**
         * is_pay and is_owner are strings, not booleans, so callers compare text.
         */
        private String is_pay;
        private String company_id;
        private String is_owner;

        public String getCompany_conf() {
            return company_conf;
        }

        public String getNormal_password() {
            return normal_password;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getRole() {
            return role;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getIs_owner() {
            return is_owner;
        }
    }
}
