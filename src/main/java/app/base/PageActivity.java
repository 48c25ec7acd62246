/*
 * Base screen that logs its creation and its destruction with the time spent open, routes back
 * presses through an ordered handler list, forwards activity results to its pieces and sets up the
 * toolbar on each start. The static current-page field follows resume and destroy, and the
 * subscription container is disposed on destroy.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.ids.ViewIds;
import app.locale.LocaleUtils;
import app.log2.LogReporter;
import app.marker.AppMarker;
import app.res.BackPressHandler;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.braderia.gifshow.mv.mvvm.Piece;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PageActivity extends RxAppCompatActivity implements AppMarker {

	/**
	 * Last page to resume; only that same page's onDestroy clears it, so it stays null until
	 * another page resumes.
	 */
	public static PageActivity sCurrent;
	public List<Piece> pieces;
	public List<BackPressHandler> backHandlers;
	public Toolbar toolbar;
	public CompositeDisposable disposable;
	/**
	 * Holds -1 until onCreate records the clock; onDestroy subtracts it, e.g. created at 1000 ms
	 * and destroyed at 4500 ms gives a stayTime of 3500.
	 */
	public long createTime = -1;

	public PageActivity() {
		pieces = new LinkedList<>();
		backHandlers = new ArrayList<>();
	}

	public void setupToolbar(Toolbar t) {
		if (t == null) {
			return;
		}
		toolbar = t;
		toolbar.setTitle(getPageTitle());
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public String getPageTitle() {
		return "mv";
	}

	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleUtils.wrapContext(newBase));
	}

	public void addBackHandler(BackPressHandler handler) {
		// Appends, so this handler is asked after every handler already added.
		backHandlers.add(backHandlers.size(), handler);
	}

	public void addBackHandlerFirst(BackPressHandler handler) {
		// Inserts at index 0, so this handler is asked before all current ones.
		backHandlers.add(0, handler);
	}

	public void removeBackHandler(@NonNull BackPressHandler handler) {
		backHandlers.remove(handler);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (Piece piece : pieces) {
			piece.onActivityResult();
		}
	}

	@Override
	public void onBackPressed() {
		// Handlers are asked in list order; the first one returning true consumes the press and
		// the default back action is skipped.
		for (BackPressHandler handler : backHandlers) {
			if (handler.handleBackPress()) {
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createTime = System.currentTimeMillis();
		JsonObject params = new JsonObject();
		params.addProperty("time", System.currentTimeMillis());
		LogReporter.report("Page", "onCreate", getClass().getName(), params.toString());
	}

	@Override
	public void onDestroy() {
		JsonObject params = new JsonObject();
		params.addProperty("time", System.currentTimeMillis());
		params.addProperty("stayTime", System.currentTimeMillis() - createTime);
		LogReporter.report("Page", "onDestroy", getClass().getName(), params.toString());
		super.onDestroy();
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
		disposable = null;
		// Clears the shared field only if no later page has replaced it.
		if (sCurrent == this) {
			sCurrent = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		sCurrent = this;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the toolbar and its up-navigation listener are applied again
		// each time; a layout without that id gives null, which setupToolbar ignores.
		setupToolbar((Toolbar) findViewById(ViewIds.toolbar));
	}
}
