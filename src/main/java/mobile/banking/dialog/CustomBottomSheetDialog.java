package mobile.banking.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import mob.banking.android.R;
import mobile.banking.enums.ServiceSource;
import mobile.banking.enums.ServiceType;
import mobile.banking.interfaces.ICommonDialogResult;
import mobile.banking.model.BaseMenuModel;
import mobile.banking.util.Util;

/**
 * A bottom sheet of two options of a service (layout view_service_sheet with icons, or
 * view_service_sheet_text with a title and a line of text). Picking one closes the sheet and tells
 * result the object given, the option's source (Source1 the first option given, Source2 the second;
 * null options are passed over) and the ServiceType the option's model carries as its value.
 */
public class CustomBottomSheetDialog<T extends BaseMenuModel> extends BottomSheetDialog {

    @SafeVarargs
    public CustomBottomSheetDialog(Context context, int layoutId, ICommonDialogResult result, String title,
                                   String description, Object object, T... options) {
        super(context);
        setContentView(layoutId);
        TextView titleView = findViewById(R.id.sheetTitle);
        if (titleView != null && title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        TextView descriptionView = findViewById(R.id.sheetDescription);
        if (descriptionView != null && description != null) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        }
        List<T> given = new ArrayList<>();
        for (T option : options)
            if (option != null)
                given.add(option);
        bind(findViewById(R.id.sheetOption1), given.size() > 0 ? given.get(0) : null, ServiceSource.Source1, result, object);
        bind(findViewById(R.id.sheetOption2), given.size() > 1 ? given.get(1) : null, ServiceSource.Source2, result, object);
    }

    private void bind(View row, T option, ServiceSource source, ICommonDialogResult result, Object object) {
        if (option == null) {
            row.setVisibility(View.GONE);
            return;
        }
        TextView text1 = row.findViewById(R.id.sheetOptionText1);
        text1.setText(option.getText1());
        Util.setTypeface(text1);
        TextView text2 = row.findViewById(R.id.sheetOptionText2);
        if (text2 != null && option.getText2() != null)
            text2.setText(option.getText2());
        ImageView image = row.findViewById(R.id.sheetOptionImage);
        if (image != null && option.getImageResource1() != 0)
            image.setImageResource(option.getImageResource1());
        row.setOnClickListener(v -> {
            dismiss();
            result.openItem(object, source, option.getValue() instanceof ServiceType ? (ServiceType) option.getValue() : null);
        });
    }
}
