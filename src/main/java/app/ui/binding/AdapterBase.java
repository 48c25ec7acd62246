package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter that binds a model and its caller's context to a view, and to the child presenters
 * added on views inside it. create (or bindView) gives it the view, bind the model and context,
 * unbind and destroy end that. It is attached from bind to unbind.
 */
public class AdapterBase<MODEL, CONTEXT> {

    private final List<Pair<Integer, AdapterBase>> children = new ArrayList<>();
    public View view;
    private MODEL model;
    private CONTEXT callerContext;
    private boolean attached;
    private boolean bound;

    /**
     * Id 0 gives the child this presenter's own view; any other id, the view with that id inside it.
     */
    public AdapterBase<MODEL, CONTEXT> add(int viewId, AdapterBase child) {
        children.add(new Pair<>(viewId, child));
        return this;
    }

    public void bindView(View view) {
        create(view);
    }

    public void create(View view) {
        this.view = view;
        onCreate();
        initViews();
        initView();
        bindViews();
        onInit();
        for (Pair<Integer, AdapterBase> child : children) {
            child.second.create(child.first == 0 ? view : view.findViewById(child.first));
        }
    }

    public void bind(MODEL model, CONTEXT callerContext) {
        // A recycled view is bound again without an unbind: the earlier bind ends first.
        if (attached) {
            unbind();
        }
        this.model = model;
        this.callerContext = callerContext;
        attached = true;
        onAttach();
        onBind(model, callerContext);
        onBind();
        for (Pair<Integer, AdapterBase> child : children) {
            child.second.bind(model, callerContext);
        }
        bound = true;
    }

    public void bind(MODEL model, CONTEXT callerContext, List<Object> payloads) {
        bind(model, callerContext);
    }

    public void unbind() {
        for (Pair<Integer, AdapterBase> child : children) {
            child.second.unbind();
        }
        if (attached) {
            onDetach();
        }
        attached = false;
    }

    public void destroy() {
        unbind();
        for (Pair<Integer, AdapterBase> child : children) {
            child.second.destroy();
        }
        onDestroy();
    }

    protected void onCreate() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void bindViews() {
    }

    protected void onInit() {
    }

    protected void onBind(MODEL model, CONTEXT callerContext) {
    }

    protected void onBind() {
    }

    protected void onAttach() {
    }

    protected void onDetach() {
    }

    protected void onDestroy() {
    }

    public <T extends View> T getView() {
        return (T) view;
    }

    public <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    public Context getContext() {
        return view.getContext();
    }

    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public MODEL getModel() {
        return model;
    }

    public CONTEXT getCallerContext() {
        return callerContext;
    }

    /**
     * Whether a bind has finished before; during the first bind's hooks it is still false.
     */
    public boolean hasBound() {
        return bound;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Whether something outside this presenter looks after what it would set up on bind; no
     * presenter here is.
     */
    public boolean isManagedExternally() {
        return false;
    }
}
