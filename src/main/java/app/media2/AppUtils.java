/*
 * Static helpers: MD5 hex digests of strings and files, opening this app's store page with
 * fallbacks, checking installed packages, picking a random list element and asking the runtime
 * whether it is 64-bit. openMarket relies on isPackageInstalled to choose its path, and pickRandom
 * draws from the shared time-seeded Random. Failures are caught and printed rather than thrown,
 * and the method then returns an empty string, false or null, or simply does nothing.
 */
package app.media2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

public class AppUtils {


    /**
     * Seeded once from the clock at class load and shared by all callers of pickRandom.
     */
    public final static Random random = new Random(
        System.currentTimeMillis());


    public static String md5(String text) {
        // Null and empty input both give "" instead of a digest.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text digests the bytes of
            // that encoding.
            byte[] bytes = md5.digest(text.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Each byte becomes two lowercase hex digits, e.g. 0x0a gives "0a", so a result is
                // 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * open app in the market
     * @param channel channel string
     */
    public static void openMarket(Context ctx, String channel){
        // Compared case-insensitively; this branch targets the store package named below and does
        // nothing more if launching it fails.
        if ("huawei".equalsIgnoreCase(channel)) {
            String packageName = ctx.getPackageName();

            try {
                if (!TextUtils.isEmpty(packageName)) {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.huawei.appmarket");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // The store package checked here is targeted only when installed; otherwise any app
            // handling market links may answer, and if none does the web address is opened
            // instead.
            if (isPackageInstalled(ctx, "com.android.vending")) {
                String packageName = ctx.getPackageName();
                try {
                    if (!TextUtils.isEmpty(packageName)) {
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                Uri uri = null;
                try {
                    uri = Uri.parse("market://details?id=" + ctx.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ctx.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                    // fallback to the website
                    try {
                        uri = Uri.parse("http://www.vendor-site.example");
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

            }
        }

    }

    public static String fileMd5(File file){

        // Null, missing or non-regular files yield "" rather than an exception.
        if( file==null || !file.isFile() || !file.exists()){
            return "";
        }

        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[ 1024 * 8 ];
        int len ;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KiB chunks so large files are never held in memory at once.
            while((len = in.read(buffer))!=-1){
                digest.update(buffer,0,len);
            }
            byte [] bytes = digest.digest();
            String value = "";
            for(byte b:bytes){
                String hex = Integer.toHexString(b&0xff);
                if(hex.length()==1){
                    hex = "0"+hex;
                }
                value += hex;
            }
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if(in!=null){
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return "";
    }



    public static boolean isPackageInstalled(Context mContext, String packageName) {
        try {
            // Scans the installed list comparing names case-insensitively; any exception counts as
            // not installed.
            List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String pName = packageInfos.get(i).packageName;
                    if (pName.equalsIgnoreCase(packageName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static <T> T pickRandom(List<T> list ){
        // Null or empty lists give null; otherwise each index is equally likely.
        if( list == null || list.isEmpty() ){
            return null;
        }else {
            int index = random.nextInt( list.size());
            return list.get( index);
        }
    }



    public static boolean is64BitRuntime(){
        // Below API level 21 this reports false without trying.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ){
            return false;
        }

        try {
            // Calls VMRuntime.getRuntime().is64Bit() by reflection; any failure or a non-Boolean
            // result gives false.
            Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
            if( clazz==null){ return false; }

            Method getRuntimeMethod = clazz.getDeclaredMethod("getRuntime");
            if( getRuntimeMethod==null ){ return false; }

            Object instance = getRuntimeMethod.invoke(null);
            if( instance==null ){ return false;}

            Method is64BitMethod = clazz.getDeclaredMethod("is64Bit");
            if( is64BitMethod == null ){return false;}

            Object result = is64BitMethod.invoke( instance );
            if( result instanceof  Boolean ){
                return (Boolean) result ;
            }

        }catch (Throwable error){
            error.printStackTrace();
        }

        return false;
    }

}
