package mobile.banking.activity;

/**
 * A picker list over EntitySelectActivity whose subclass also wires its own close image
 * (handleCloseImage, once the form is set up).
 */
public abstract class EntityBaseListActivity extends EntitySelectActivity {

    protected abstract void handleCloseImage();

    @Override
    protected void setupForm() {
        super.setupForm();
        handleCloseImage();
    }
}
