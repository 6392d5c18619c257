/*
 * Shows the user's active devices using the same rows as the session list. Only the row text
 * changes, taken from Util.getDeviceDetail.
 */
package mobile.banking.adapter;

import android.content.Context;

import java.util.List;

import mobile.banking.common.DeviceInfo;
import mobile.banking.util.Util;

/**
 * Rows of the user's other activated devices.
 */
public class ActiveDeviceAdapter extends ActiveSessionAdapter<DeviceInfo> {

    public ActiveDeviceAdapter(List<DeviceInfo> items, Context context, int rowLayout) {
        super(items, context, rowLayout);
    }

    /**
     * Overrides the base class cast to SessionInfo, which would fail for a DeviceInfo.
     */
    @Override
    protected String getText(DeviceInfo item) {
        return Util.getDeviceDetail(item);
    }
}
