/*
 * Runs Facebook login for an activity and reports the outcome through FacebookLoginListener. The
 * constructor registers a result callback on the SDK's LoginManager, and loginWithFacebook either
 * reports a stored access token at once or starts a login that asks for public_profile. A
 * successful login signals facebookGetUserinfo; requestUserInfo then fetches the id and name and
 * passes them on as a QQReturnEntity, together with the token and the platform "facebook". Cancel,
 * error or an empty profile report facebookLoginFail. The callbacks only run once the host
 * activity forwards its activity result to getCallbackManager().
 */
package com.quaderel.news.util;

import android.app.Activity;
import android.os.Bundle;

import com.quaderel.news.entity.QQReturnEntity;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class FacebookLoginHelper {

  public final Activity 	activity;
  public LoginManager loginManager;
  public final CallbackManager callbackManager;
  public FacebookLoginListener listener;
  /**
   * The constructor replaces this with a fixed-size list holding only public_profile.
   */
  public List<String> permissions = Collections.emptyList();

  public FacebookLoginHelper(Activity activity) {
    this.activity = activity;
    this.callbackManager = CallbackManager.Factory.create();
    getLoginManager().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        Logger.error("fb","token received");//登录成功，获取Facebook token
        // Signalled before the profile request is sent, so for this login it comes ahead of the
        // success or failure call.
        if(listener!=null){
          listener.facebookGetUserinfo();
        }
        requestUserInfo(accessToken);
      }

      @Override
      public void onCancel() {
        // 取消登录
        if(listener!=null){
          listener.facebookLoginFail();
        }
      }

      @Override
      public void onError(FacebookException error) {
        Logger.error("FaceBookLogin","onError:"+error);
        if(listener!=null){
          listener.facebookLoginFail();
        }
      }


    });
    permissions = Arrays.asList("public_profile");

  }

  public CallbackManager getCallbackManager() {
    return callbackManager;
  }

  public void requestUserInfo(final AccessToken accessToken) {
    GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
      @Override
      public void onCompleted(JSONObject object, GraphResponse response) {
        // When object is null, the listener is told the login failed and any error message is
        // logged.
        if(object != null){
          String openid = object.optString("id");
          String name = object.optString("name");
          Logger.error("fb",object.toString());
          QQReturnEntity qqReturnEntity = new QQReturnEntity();
          // The token comes from the login result captured by the callback, not from the Graph
          // response.
          qqReturnEntity.setAccess_token(accessToken.getToken());
          qqReturnEntity.setName(name);
          qqReturnEntity.setPlatform("facebook");
          qqReturnEntity.setOpenid(openid);
          if(listener!=null){
            listener.facebookLoginSuccess(qqReturnEntity);
          }
        }else{
          if(response.getError() != null){
            Logger.error("fb",response.getError().getErrorMessage());
          }
          if(listener!=null){
            listener.facebookLoginFail();
          }
        }

      }
    });
    Bundle params= new Bundle();
    // Limits the response to the two fields read in onCompleted.
    params.putString("fields", "id,name");
    request.setParameters(params);
    request.executeAsync();
  }

  public final LoginManager getLoginManager() {
    if (loginManager == null) {
      loginManager = LoginManager.getInstance();
    }
    return loginManager;
  }

  public void loginWithFacebook() {
    // A stored token with a value skips the login dialog. This path sends no profile request, so
    // the entity carries the user id but no name, and facebookGetUserinfo is not called.
    if(AccessToken.getCurrentAccessToken()!=null&&AccessToken.getCurrentAccessToken().getToken()!=null){
      //已经登陆
      AccessToken accessToken = AccessToken.getCurrentAccessToken();
      QQReturnEntity qqReturnEntity = new QQReturnEntity();
      qqReturnEntity.setAccess_token(accessToken.getToken());
      qqReturnEntity.setPlatform("facebook");
      qqReturnEntity.setOpenid(AccessToken.getCurrentAccessToken().getUserId());
      if(listener!=null){
        listener.facebookLoginSuccess(qqReturnEntity);
      }
      return;
    }
    getLoginManager().logInWithReadPermissions(activity,permissions);
  }

  /**
   * Every callback checks for null, so results that arrive before a listener is set are dropped.
   */
  public void setListener(FacebookLoginListener listener) {
    this.listener = listener;
  }

  public interface FacebookLoginListener {

    /**
     * 登陆成功
     */
    void facebookLoginSuccess(QQReturnEntity facebookEntity);

    /**
     * 登陆失败
     */
    void facebookLoginFail();

    void facebookGetUserinfo();
  }
}
