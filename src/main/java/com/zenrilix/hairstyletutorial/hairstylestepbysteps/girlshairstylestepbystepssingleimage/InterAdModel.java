/*
 * Holds one promoted app: the image string handed to Glide, the display name and the package name.
 * FirstSplashActivity fills it from the server's JSON, and InterAdsApplicationAdapter shows it.
 */
package com.zenrilix.hairstyletutorial.hairstylestepbysteps.girlshairstylestepbystepssingleimage;

public class InterAdModel {
    private String appImg;
    private String appPackages;
    private String appName;
    public String getAppImg() {
        return appImg;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackages() {
        return appPackages;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackages(String appPackages) {
        this.appPackages = appPackages;
    }
}
