package mobile.banking.util;

import mobile.banking.activity.GeneralActivity;
import mobile.banking.enums.SiteType;
import mobile.banking.session.SessionData;

/**
 * The bank's branches of the session (SessionData.getBranchInfos), which the start fetches.
 */
public class BranchUtil {

    /**
     * Runs onReady at once when the session holds the branches, else after fetching them.
     */
    public static void getBranches(Runnable onReady) {
        if (!SessionData.getBranchInfos().isEmpty())
            onReady.run();
        else
            MapUtil.syncBranchesFromServer(GeneralActivity.lastActivity, SiteType.Branch, onReady);
    }
}
