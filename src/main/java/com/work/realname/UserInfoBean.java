package com.work.realname;

/**
 * Singleton holding the real name and the ID number the player entered in the real-name dialog.
 */
public class UserInfoBean {
    /**
     * volatile for the double-checked lock in getInstance. The fields themselves are
     * unsynchronized and stay null until set.
     */
    private static volatile UserInfoBean instance = null;
    private String realName;// 姓名
    private String nameId;// 身份证号

    public static UserInfoBean getInstance() {
        if (instance == null) {
            synchronized (UserInfoBean.class) {
                if (instance == null) {
                    instance = new UserInfoBean();
                }
            }
        }
        return instance;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }
}
