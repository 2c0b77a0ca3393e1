package unnamed;

import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.interfaces.LoadingContainer;

/**
 * The shared loading behaviour of a LoadingContainer: one dialog stays up while any caller still
 * waits, each caller known by its identifier.
 */
public class LoadingDialogDispatcher {

    public static void showLoading(LoadingContainer container, String identifier) {
        Integer id = identifier.hashCode();
        if (!container.getLoadingIdsArray().contains(id))
            container.getLoadingIdsArray().add(id);
        LoadingDialog dialog = container.getLoadingDialog();
        if (!dialog.isShowing())
            dialog.show();
    }

    public static void hideLoading(LoadingContainer container, String identifier) {
        container.getLoadingIdsArray().remove(Integer.valueOf(identifier.hashCode()));
        if (container.getLoadingIdsArray().isEmpty()) {
            LoadingDialog dialog = container.getLoadingDialog();
            if (dialog.isShowing())
                dialog.dismiss();
            container.setLoadingDialogToNull();
        }
    }
}
