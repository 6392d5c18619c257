/*
 * Carries one card's number and four integer codes, the validation types and states for its two
 * PINs, between Android components through Parcelable; the class has no storage format of its own.
 */
package mobile.banking.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OTPCard implements Parcelable {

    public static final Creator<OTPCard> CREATOR = new Creator<OTPCard>() {
        @Override
        public OTPCard createFromParcel(Parcel in) {
            return new OTPCard(in);
        }

        @Override
        public OTPCard[] newArray(int size) {
            return new OTPCard[size];
        }
    };
    private String CardPAN;
    private int Pin1ValidationType;
    private int Pin2ValidationType;
    private int State;
    private int Pin2State;

    /**
     * A card built this way has a null CardPAN and all four codes at 0 until the setters fill
     * them.
     */
    public OTPCard() {
    }

    public OTPCard(String cardPAN, int pin1ValidationType, int pin2ValidationType, int state, int pin2State) {
        CardPAN = cardPAN;
        Pin1ValidationType = pin1ValidationType;
        Pin2ValidationType = pin2ValidationType;
        State = state;
        Pin2State = pin2State;
    }

    /**
     * Must read in the same order as writeToParcel: the string first, then the four ints
     * Pin1ValidationType, Pin2ValidationType, State and Pin2State. Changing one side without the
     * other assigns values to the wrong fields.
     */
    protected OTPCard(Parcel in) {
        CardPAN = in.readString();
        Pin1ValidationType = in.readInt();
        Pin2ValidationType = in.readInt();
        State = in.readInt();
        Pin2State = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CardPAN);
        dest.writeInt(Pin1ValidationType);
        dest.writeInt(Pin2ValidationType);
        dest.writeInt(State);
        dest.writeInt(Pin2State);

    }

    @Override
    public String toString() {
        // The result includes the full CardPAN along with the four codes, so anything that logs
        // this string also logs the card number.
        return "OTPCard{" +
                "CardPAN='" + CardPAN + '\'' +
                ", Pin1ValidationType=" + Pin1ValidationType +
                ", Pin2ValidationType=" + Pin2ValidationType +
                ", State=" + State +
                ", Pin2State=" + Pin2State +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCardPAN() {
        return CardPAN;
    }

    public int getPin1ValidationType() {
        return Pin1ValidationType;
    }

    public int getPin2State() {
        return Pin2State;
    }

    public int getPin2ValidationType() {
        return Pin2ValidationType;
    }

    public int getState() {
        return State;
    }

    public void setCardPAN(String cardPAN) {
        CardPAN = cardPAN;
    }

    public void setPin1ValidationType(int pin1ValidationType) {
        Pin1ValidationType = pin1ValidationType;
    }

    public void setPin2State(int pin2State) {
        Pin2State = pin2State;
    }

    public void setPin2ValidationType(int pin2ValidationType) {
        Pin2ValidationType = pin2ValidationType;
    }

    public void setState(int state) {
        State = state;
    }
}
