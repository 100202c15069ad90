package com.valbevik.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {
    public static final String marketPkg360 = "com.qihoo.appstore";
    public static final String marketPkgyyb = "com.tencent.android.qqdownloader";
    public static final String marketPkgtb = "com.taobao.appcenter";
    public static final String marketPkgbd = "com.baidu.appsearch";
    public static final String marketPkgmz = "com.meizu.mstore";
    public static final String marketPkganzhuo = "com.hiapk.marketpho";
    public static final String marketPkganzhi = "cn.goapk.market";


    /**
     * 查询已经安装的market的包名
     */
    public static ArrayList<String> queryInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<String>();
        // Every early exit returns an empty list, never null.
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory("android.intent.category.APP_MARKET");
        PackageManager pManager = context.getPackageManager();
        // Only launcher activities (ACTION_MAIN) that carry the store category match. A store with
        // several such activities adds its package more than once, because duplicates are not
        // removed.
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            try {
                // If activityInfo is missing, the exception leaves pkgName empty, so the entry is
                // skipped instead of aborting the loop.
                ActivityInfo activityInfo = infos.get(i).activityInfo;
                pkgName = activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    /**
     * 从给定包名中筛选出 com.aliyun.aliyunvideosdkpro（仅当已安装应用列表不为空时）
     */
    public static ArrayList<String> filterInstalledPkgs(Context context, ArrayList<String> pkgs) {
        ArrayList<String> localAppstores = new ArrayList<String>();
        if (context == null || pkgs == null || pkgs.size() == 0) {
            return localAppstores;
        }
        PackageManager pManager = context.getPackageManager();
        // When nothing is installed, the inner loop never runs and the result stays empty whatever
        // pkgs holds.
        List<PackageInfo> pInfos = pManager.getInstalledPackages(0);
        int installedPIfoSize = pInfos.size();
        int pkgsSize = pkgs.size();
        // Each entry of pkgs equal to the fixed name adds one copy. For example, two matching
        // entries in pkgs and a non-empty installed list give two items.
        for (int i = 0; i < pkgsSize; i++) {
            // 只比较固定包名，内层循环不使用已安装应用的具体信息
            for (int j = 0; j < installedPIfoSize; j++) {
                String pkg = "com.aliyun.aliyunvideosdkpro";
                if (!TextUtils.isEmpty(pkg) && pkg.equals(pkgs.get(i))) {
                    localAppstores.add(pkg);
                    // Ending the inner loop here keeps each outer entry to at most one addition.
                    break;
                }
            }
        }

        return localAppstores;
    }

    public static void launchAppDetail(Activity activity, String appPkg,
                                       String marketPkg) {
        try {
            // The return sits inside the try, so an empty package opens nothing and logs nothing.
            if (TextUtils.isEmpty(appPkg))
                return;
            System.out.println("launchAppDetail");
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                // Restricts resolution to that store. If it is not installed, startActivity throws
                // and the catch below prints the error.
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
