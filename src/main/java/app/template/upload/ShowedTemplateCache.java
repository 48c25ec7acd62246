/*
 * Records which template ids have been shown on the current day, as a Gson-encoded list of longs
 * in its own SharedPreferences file under a key ending in the "yyyy-MM-dd" date. markShowed reads
 * the day's list through getShowedTemplateIds, adds a new id and writes the list back. When the
 * day's key is absent, it first clears the whole preferences file, so older days' lists are
 * dropped on the first mark of a new day.
 */
package app.template.upload;

import app.cache3.CacheProvider;
import app.text2.TextHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ShowedTemplateCache {

  public SimpleDateFormat dateFormat;
  public Gson gson;
  public static ShowedTemplateCache instance;

  public SharedPreferences prefs;

  public static ShowedTemplateCache getInstance(){
    if(instance==null){
      synchronized (ShowedTemplateCache.class){
        if(instance==null){
          instance=new ShowedTemplateCache();
        }
      }
    }
    return instance;
  }

  public ShowedTemplateCache(){
    dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    gson=new Gson();
    prefs= CacheProvider.instance.getPreferences("template_sort_helper");
  }

  /**
   * 将模板  标记  显示过
   */
  public void markShowed(long id) {
    // The key changes when the formatted date changes, which follows the default time zone of the
    // SimpleDateFormat.
    String today=dateFormat.format(System.currentTimeMillis());
    String currTodayShowedListKey="ShowedTemplateIdList"+today;
    if(!prefs.contains(currTodayShowedListKey)){
      //前一天的缓存清空，不累积缓存
      prefs.edit().clear().apply();
    }
    ArrayList<Long> list=getShowedTemplateIds();
    if(list==null){
      list=new ArrayList<>();
    }
    // An id already in today's list causes no write at all.
    if(!list.contains(id)){
      list.add(id);
      today=dateFormat.format(System.currentTimeMillis());
      String json=gson.toJson(list);
      if(list.isEmpty()){
        prefs.edit().putString("ShowedTemplateIdList"+today,"").apply();
      }else {
        prefs.edit().putString(TextHelper.joinStrings("ShowedTemplateIdList", today), json).apply();
      }
    }
  }

  /**
   * Returns null when today's key is missing or empty, and also when the stored JSON fails to
   * parse; markShowed turns that null into a new list.
   */
  public ArrayList<Long> getShowedTemplateIds(){
    String today=dateFormat.format(System.currentTimeMillis());
    String json=prefs.getString("ShowedTemplateIdList"+today,null);
    if(TextUtils.isEmpty(json)){
      return null;
    }else {
      try {
        return gson.fromJson(json, new TypeToken<ArrayList<Long>>() {}.getType());
      }catch (Exception e){
        e.printStackTrace();
      }
      return null;
    }
  }

}
