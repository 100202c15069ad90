package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's ShareSDK: hands out the social platform of a name (SinaWeibo.NAME,
 * QQ.NAME, ...).
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
