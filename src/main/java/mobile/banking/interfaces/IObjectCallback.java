package mobile.banking.interfaces;

public interface IObjectCallback {
    void selectObject(Object obj);
}
