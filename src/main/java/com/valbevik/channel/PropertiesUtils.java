/*
 * Looks up a key in the market.properties asset. If the asset cannot be opened or parsed, the
 * error is printed, the lookup runs on empty properties, and the method returns null.
 */
package com.valbevik.channel;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
    public static String getMarkeyName(Context ctx,String key) {
        String marketName = null;
        Properties props = new Properties();
        try (InputStream in = ctx.getAssets().open("market.properties")) {
            props.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("key=============" + key);
        // An absent key gives null. A null key makes Properties throw.
        marketName = (String) props.get(key);
        return marketName;
    }
}
