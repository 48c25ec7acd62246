package app.media2;

import androidx.fragment.app.Fragment;

import app.dialog2.i;
import app.dialog2.r;

/**
 * Fragment切换, 隐藏当前的Fragment, 显示或添加新的
 */
public class FragmentSwitcher {

    public int containerId;
    public Fragment current = null;

    public FragmentSwitcher(int containId){
        this.containerId = containId;
    }

    /**
     * A null fragment is ignored. The first call makes fragment current; it calls e when fragment
     * is already added and a with containerId otherwise.
     */
    public void show(i manager, Fragment fragment){

        if( fragment==null){
            return;
        }

        r transaction = manager.a();
        if( current==null || current == fragment ){

            if( current==null){
                current = fragment;
                if( fragment.isAdded() ){
                    transaction.e( fragment );
                    transaction.b();
                }else {
                    transaction.a( containerId, fragment);
                    transaction.b();
                }

            }else {
                // When fragment is already current, it is passed to e only if it is hidden and
                // added. In any other case nothing further is called on the transaction.
                if( current.isHidden() ){
                    if( current.isAdded() ){
                        transaction.e( current );
                        transaction.b();
                    }
                }
            }

        }else {

            // For a different fragment, current always goes through c first. The new fragment then
            // goes through a or e depending on isAdded, and it becomes current.
            if( !fragment.isAdded() ){
                // 隐藏当前
                transaction.c( current );
                // 添加其他
                transaction.a( containerId, fragment );

                transaction.b();

            }else {

                transaction.c( current );
                transaction.e( fragment );
                transaction.b();

            }

            current = fragment;
        }

    }

}
