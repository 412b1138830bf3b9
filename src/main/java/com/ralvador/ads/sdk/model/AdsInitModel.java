/*
 * Collects the settings used to initialize the ads SDK, such as device IDs, locale, user agent,
 * package name, timezone, screen width, platform, debug flag, context and a caller. The
 * constructor is private, so instances come only from Builder. Each Builder method writes into one
 * shared instance and returns the Builder for chaining. builder() hands back that same instance
 * rather than a copy.
 */
package com.ralvador.ads.sdk.model;

import android.content.Context;

import app.ads.AdsSdk;

public class AdsInitModel{
     public String UUID;
     public String UUIDX;
     public String language;
     public String languageCountry;
     public Context app;
     public String UA;
     public String packageName;
     public String timezone;
     /**
      * Starts as true and changes only through setDEBUG or Builder.debug.
      */
     public boolean DEBUG = true;

     public int appPlatform;
     public int screenWidth;
     public AdsSdk.AdsCaller initCaller;

     /**
      * Private so that Builder is the only way to get an instance.
      */
     private AdsInitModel(){
     }

     public void setApp(Context app){
          this.app = app;
     }

     public void setAppPlatform(int appPlatform){
          this.appPlatform = appPlatform;
     }

     public void setDEBUG(boolean DEBUG){
          this.DEBUG = DEBUG;
     }

     public void setInitCaller(AdsSdk.AdsCaller initCaller){
          this.initCaller = initCaller;
     }

     public void setScreenWidth(int screenWidth){
          this.screenWidth = screenWidth;
     }

     public void setUA(String UA){
          this.UA = UA;
     }

     public void setUUID(String UUID){
          this.UUID = UUID;
     }

     public void setUUIDX(String UUIDX){
          this.UUIDX = UUIDX;
     }


     public static class Builder{
          /**
           * Created once with the Builder and mutated by every chained call.
           */
          private final AdsInitModel mAdsInitModel;

          public Builder(){
               mAdsInitModel = new AdsInitModel();

          }

          public Builder uuid(String UUID) {
               mAdsInitModel.setUUID(UUID);
               return this;
          }

          public Builder uuidx(String UUIDX) {
               mAdsInitModel.setUUIDX(UUIDX);
               return this;
          }

          /**
           * Writes languageCountry, not language; language has its own method below.
           */
          public Builder languageContry(String language) {
               mAdsInitModel.languageCountry = language;
               return this;
          }

          public Builder language(String language) {
               mAdsInitModel.language = language;
               return this;
          }

          public Builder app(Context app) {
               mAdsInitModel.setApp(app);
               return this;
          }

          public Builder ua(String UA) {
               mAdsInitModel.setUA(UA);
               return this;
          }

          /**
           * packageName, timezone, language and languageCountry have no setters and are assigned
           * here directly.
           */
          public Builder packageName(String packageName) {
               mAdsInitModel.packageName = packageName;
               return this;
          }

          public Builder timezone(String timezone) {
               mAdsInitModel.timezone = timezone;
               return this;
          }


          public Builder appPlatform(int appPlatform) {
               mAdsInitModel.setAppPlatform(appPlatform);
               return this;
          }

          public Builder screenWidth(int screenWidth) {
               mAdsInitModel.setScreenWidth(screenWidth);
               return this;
          }

          public Builder debug(boolean debug) {
               mAdsInitModel.setDEBUG(debug);
               return this;
          }

          public Builder initCaller(AdsSdk.AdsCaller initCaller) {
               mAdsInitModel.setInitCaller(initCaller);
               return this;
          }

          /**
           * Returns the live instance, so calling it twice gives the same object, and later
           * Builder calls still change a model already handed out. Fields never set stay null or
           * 0.
           */
          public AdsInitModel builder() {
               return mAdsInitModel;
          }
     }


}
