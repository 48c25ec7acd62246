/*
 * Lets JavaScript in a WebView report Kanas task, page and element-show events. Each of the three
 * JavascriptInterface methods passes its JSON string and a JsParams subclass to dispatch. dispatch
 * reads the callback name, builds the typed params and runs a lambda that turns them into a Task,
 * Page or Element and hands it to Kanas.get(). The outcome goes back to the page as a JsResult, by
 * loading a javascript: URL that calls the named callback, posted onto the webView.
 */
package com.kwai.kanas;

import a.m.d.e0.i;
import a.m.d.k;
import a.m.d.z_2;
import app.common.AppUtils;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.js.JsElement;
import com.kwai.kanas.js.JsPage;
import com.kwai.kanas.js.JsParams;
import com.kwai.kanas.js.JsResult;
import com.kwai.kanas.js.JsTask;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * JavaScript interface for adding Kanas events to a WebView-based hybrid
 * application.
 * <p>
 * 为 Kanas 提供的 JavaScript 接口，主要用于混合开发。
 * <p>
 * To use, create an {@code KanasJsInterface} instance and add it to
 * {@code WebView} by calling
 * {@link android.webkit.WebView#addJavascriptInterface(Object, String)
 * WebView.addJavascriptInterface} as follows:
 * <pre>
 * WebView webView = findViewById(R.id.webView);
 * webView.getSettings().setJavaScriptEnabled(true);
 * webView.addJavascriptInterface(new KanasJsInterface(webView), KanasJsInterface.NAME);
 * </pre>
 */
@Deprecated
public class KanasJsInterface {

  public static final String NAME = "Kanas";
  public static final String TAG = "KanasJsInterface";
  public static final int ERROR_CODE_EXCEPTION = 412;
  public static final int MAX_ERROR_MESSAGE_LENGTH = 1000;

  /**
   * Filled with the callback name and the string jsonParser gives for the result, so a callback
   * named onDone yields javascript:onDone(...).
   */
  public static final String CALLBACK_FORMAT = "javascript:%s(%s)";

  public static final k jsonParser = new k();

  /**
   * Held for the whole life of the instance, because callJavascript needs it to post and load
   * every callback URL.
   */
  public WebView webView;

  public KanasJsInterface(WebView webView) {
    this.webView = webView;
  }

  @JavascriptInterface
  public void addTask(@u.b.a_2 String jsonParams) {
    dispatch(jsonParams, JsTask.class, (JsTask params) -> {
      Task task = Task.builder()
          .action(params.action)
          .type(params.taskType)
          .status(params.status)
          .operationType(params.operationType)
          .sessionId(params.sessionId)
          .params(AppUtils.toJson(params.elementParams))
          .details(AppUtils.toJson(params.content))
          .build();
      Kanas.get().addTaskEvent(task);
    });
  }

  @JavascriptInterface
  public void setCurrentPage(@u.b.a_2 String jsonParams) {
    dispatch(jsonParams, JsPage.class, (JsPage params) -> {
      Page page = Page.builder()
          .name(params.page)
          .status(params.status)
          .params(AppUtils.toJson(params.pageParams))
          .details(AppUtils.toJson(params.content))
          .pageType(2)
          .build();
      Kanas.get().setCurrentPage(page);
    });
  }

  @JavascriptInterface
  public void showElement(@u.b.a_2 String jsonParams) {
    dispatch(jsonParams, JsElement.class, (JsElement params) -> {
      Element element = Element.builder()
          .action(params.action)
          .params(AppUtils.toJson(params.elementParams))
          .details(AppUtils.toJson(params.content))
          .build();
      Kanas.get().addElementShowEvent(element);
    });
  }

  /**
   * Only a non-null callback gets a reply, and a result value of 1 marks success.
   */
  private void sendSuccess(String callback) {
    if (callback == null) {
      return;
    }
    JsResult result = new JsResult();
    result.result = 1;
    callJavascript(callback, result);
  }

  /**
   * Replies with code 412 and the throwable's stack trace cut to at most 1000 characters, so a
   * 2500-character trace keeps its first 1000. A null trace becomes an empty message.
   */
  private void sendError(String callback, Throwable throwable) {
    if (callback == null) {
      return;
    }
    JsResult error = new JsResult();
    error.result = ERROR_CODE_EXCEPTION;
    String msg = Log.getStackTraceString(throwable);
    msg = msg != null
        ? msg.substring(0, Math.min(MAX_ERROR_MESSAGE_LENGTH, msg.length()))
        : "";
    error.error_msg = msg;
    callJavascript(callback, error);
  }

  @SuppressWarnings("unchecked")
  private <T extends JsParams> void dispatch(
      @u.b.a_2 String json, Type clazz, @u.b.a_2 ParamsHandler<T> handler) {
    String callback;
    // A first pass with JsParams.class only pulls out callback. If it throws, the call is logged
    // and dropped with no reply, since no callback is known yet.
    try {
      Object params = jsonParser.a(json, (Type) JsParams.class);

      callback = ((JsParams) i.a(JsParams.class).cast(params)).callback;
    } catch (Throwable e) {
      Log.e(TAG, "Invalid parameter format: " + json, e);
      return;
    }
    // A missing callback is only logged: the event is still handled, but sendSuccess and sendError
    // then return without replying.
    if (callback == null) {
      Log.e(TAG, "Missing callback function: " + json);
    }

    try {
      // The second pass uses the concrete class in clazz. A null result is turned into z_2 so that
      // it takes the same error reply as a bad format.
      T event = (T) jsonParser.a(json, clazz);
      if (event == null) {
        throw new z_2(json);
      }
      handler.invoke(event);
      sendSuccess(callback);

    } catch (z_2 e) {
      Log.e(TAG, "Invalid parameter format: " + json);
      sendError(callback, e);

    } catch (Throwable e) {
      // Exceptions thrown by the handler land here and are also sent back to the page as errors.
      Log.e(TAG, "Unhandled exception : ", e);
      sendError(callback, e);
    }
  }

  private void callJavascript(@u.b.a_2 String callback, Object value) {
    String jsonValue = value == null ? "" : jsonParser.a(value);
    String url = String.format(Locale.US, CALLBACK_FORMAT, callback, jsonValue);
    // JavascriptInterface methods run off the WebView's UI thread, so the load is posted to the
    // view instead of being called directly.
    webView.post(() -> webView.loadUrl(url));
  }

  public interface ParamsHandler<T> {
    void invoke(T params);
  }
}
