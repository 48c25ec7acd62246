package app.media2;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
     * A null fragment is ignored. The first call makes fragment current; it calls show when fragment
     * is already added and add with containerId otherwise.
     */
    public void show(FragmentManager manager, Fragment fragment){

        if( fragment==null){
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();
        if( current==null || current == fragment ){

            if( current==null){
                current = fragment;
                if( fragment.isAdded() ){
                    transaction.show( fragment );
                    transaction.commit();
                }else {
                    transaction.add( containerId, fragment);
                    transaction.commit();
                }

            }else {
                // When fragment is already current, it is passed to show only if it is hidden and
                // added. In any other case nothing further is called on the transaction.
                if( current.isHidden() ){
                    if( current.isAdded() ){
                        transaction.show( current );
                        transaction.commit();
                    }
                }
            }

        }else {

            // For a different fragment, current always goes through hide first. The new fragment then
            // goes through add or show depending on isAdded, and it becomes current.
            if( !fragment.isAdded() ){
                // 隐藏当前
                transaction.hide( current );
                // 添加其他
                transaction.add( containerId, fragment );

                transaction.commit();

            }else {

                transaction.hide( current );
                transaction.show( fragment );
                transaction.commit();

            }

            current = fragment;
        }

    }

}
