/*
 * Holds the signed-in user in a static field shared by the whole process; setBean replaces it and
 * the getters read it back.
 */
package dorvelia.live.utils;

import dorvelia.live.bean.UserEntity;

/**
 * 当前登录的用户
 */
public class LocalData {
    private static UserEntity bean;

    public static void setBean(UserEntity userEntity) {
        bean = userEntity;
    }

    public static UserEntity getBean() {
        return bean;
    }

    public static String getUserID() {
        // Gives null when nobody is set, instead of throwing.
        return bean == null ? null : bean.getId();
    }
}
