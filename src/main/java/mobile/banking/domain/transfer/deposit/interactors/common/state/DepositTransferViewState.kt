/*
 * Holds the whole state of a deposit-transfer screen and turns it into and back from an Android
 * Parcel. Form inputs, the chosen source, destination and commission deposits, flags,
 * periodic-transfer and satchel details sit beside one slot for each server response type, from
 * inquiry and confirm steps to OTP and scheduled replies. writeToParcel emits every field in one
 * fixed sequence, and createFromParcel in the companion reads the same sequence back to build a
 * new instance. Nullable values that Parcel cannot mark as null on its own are preceded by an int
 * flag. The two methods must stay in lockstep, field for field.
 */
package mobile.banking.domain.transfer.deposit.interactors.common.state

import android.os.Parcel
import android.os.Parcelable
import mobile.banking.data.notebook.destinationdeposit.model.DestinationDepositDomainEntity
import mobile.banking.data.notebook.destinationiban.model.DestinationIbanDomainEntity
import mobile.banking.data.transfer.deposit.model.common.OTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.DepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.SatchelDepositToDepositInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledDepositResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todeposit.ScheduledOTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.todigital.DepositToDigitalInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PayaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.PolOTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelPayaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatchelSatnaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaConfirmResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.SatnaInquiryResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaOTPTransferResponseDomainEntity
import mobile.banking.data.transfer.deposit.model.tosheba.ScheduledPayaResponseDomainEntity
import mobile.banking.domain.state.ViewState
import mobile.banking.entity.Deposit

/**
 * Every property is a mutable nullable var that defaults to null, so any subset of the state can
 * be built, copied with copy() or changed in place. Because this is a data class, equals, hashCode
 * and copy cover all of these fields, response entities included. Adding a property means adding
 * it in the same position to both writeToParcel and createFromParcel. If it is missing from
 * either, every later field is read from the wrong offset.
 */
data class DepositTransferViewState(
    var title: String? = null,
    var hasSourceDepositSelection: Boolean? = null,
    var sourceDeposit: Deposit? = null,
    var isCharity: Boolean? = null,
    var selfDestinationDeposit: Deposit? = null,
    var mainDestinationTypes: List<TransferMainDestinationState>? = null,
    var currentMainDestinationType: TransferMainDestinationState? = null,
    var amount: String? = null,
    var destinationDigitalNumber: String? = null,
    var destinationDeposit: DestinationDepositDomainEntity? = null,
    var destinationSheba: DestinationIbanDomainEntity? = null,
    var commissionDeposit: Deposit? = null,
    var commonDescription: String? = null,
    var sourceDescription: String? = null,
    var destinationDescription: String? = null,
    var hasPeriodicTransfer: Boolean? = null,
    var periodicTransferValue: PeriodicTransferModel? = null,
    var paymentID: String? = null,
    var babat: Babat? = null,
    var satchelTitle: String? = null,
    var satchelExpirationDate: String? = null,
    var satchelDescription: String? = null,
    var hasExtraInput: Boolean? = null,
    var isAllowedToGoConfirm: Boolean? = null,

    var depositToDepositInquiryResponseEntity: DepositToDepositInquiryResponseDomainEntity? = null,
    var depositToDepositConfirmResponseEntity: DepositToDepositConfirmResponseDomainEntity? = null,
    var payaInquiryResponseDomainEntity: PayaInquiryResponseDomainEntity? = null,
    var payaConfirmResponseDomainEntity: PayaConfirmResponseDomainEntity? = null,
    var satnaInquiryResponseDomainEntity: SatnaInquiryResponseDomainEntity? = null,
    var satnaConfirmResponseDomainEntity: SatnaConfirmResponseDomainEntity? = null,
    var polInquiryResponseDomainEntity: PolInquiryResponseDomainEntity? = null,
    var polConfirmResponseDomainEntity: PolConfirmResponseDomainEntity? = null,
    var depositToDigitalInquiryResponseDomainEntity: DepositToDigitalInquiryResponseDomainEntity? = null,
    var depositToDigitalConfirmResponseDomainEntity: DepositToDigitalConfirmResponseDomainEntity? = null,
    var satchelDepositToDepositInquiryResponseEntity: SatchelDepositToDepositInquiryResponseDomainEntity? = null,
    var satchelDepositToDepositConfirmResponseEntity: SatchelDepositToDepositConfirmResponseDomainEntity? = null,
    var satchelDepositToPayaInquiryResponseEntity: SatchelPayaInquiryResponseDomainEntity? = null,
    var satchelDepositToPayaConfirmResponseEntity: SatchelPayaConfirmResponseDomainEntity? = null,
    var satchelDepositToSatnaConfirmResponseEntity: SatchelSatnaConfirmResponseDomainEntity? = null,
    var satchelDepositToSatnaInquiryResponseEntity: SatchelSatnaInquiryResponseDomainEntity? = null,
    var scheduledDepositResponseDomainEntity: ScheduledDepositResponseDomainEntity? = null,
    var scheduledPayaResponseDomainEntity: ScheduledPayaResponseDomainEntity? = null,
    var scheduledToDepositOTPResponseEntity: ScheduledOTPTransferResponseDomainEntity? = null,
    var scheduledPayaOTPResponseEntity: ScheduledPayaOTPTransferResponseDomainEntity? = null,
    var otpTransferResponseDomainEntity: OTPTransferResponseDomainEntity? = null,
    var polOTPTransferResponseDomainEntity: PolOTPTransferResponseDomainEntity? = null,
    var reportRecordId: Int? = null,
) : ViewState, Parcelable {

    // Writes fields in declaration order. The reader has no field names or tags to go by, so it
    // depends only on this order and on each field's encoding. Strings and Serializable values go
    // straight in, because Parcel records null for them itself. Booleans, the enum list, the
    // current enum, the Int and each nested Parcelable get a leading 1 if present or 0 if absent.
    // The flags argument is passed unchanged to each nested writeToParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // writeString stores null itself, and readString returns it as null, so a string needs no
        // presence flag.
        dest.writeString(title)
        // A nullable Boolean takes either one or two ints. true is written as 1,1, false as 1,0
        // and null as a single 0. The reader reads the flag first and reads the value only when
        // the flag is not 0, which keeps false and null apart.
        if (hasSourceDepositSelection != null) {
            dest.writeInt(1)
            dest.writeInt(if (hasSourceDepositSelection!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // Deposit goes through Java serialization, which also records null. On the reading side it
        // comes back through readSerializable and a cast to Deposit?.
        dest.writeSerializable(sourceDeposit)
        if (isCharity != null) {
            dest.writeInt(1)
            dest.writeInt(if (isCharity!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeSerializable(selfDestinationDeposit)

        // The list is written as a presence flag, its size, and then each element's enum name. For
        // example, a list of two states is written as 1, 2, name, name, and null is written as 0.
        // An empty list is written as 1, 0 and comes back as an empty list, not as null.
        if (mainDestinationTypes != null) {
            dest.writeInt(1)
            dest.writeInt(mainDestinationTypes!!.size)
            mainDestinationTypes!!.forEach {
                dest.writeString(it.name)
            }
        } else {
            dest.writeInt(0)
        }

        // Only the constant's name is stored. On restore, valueOf looks the name up again. If the
        // constant has been renamed or removed since the parcel was written, the lookup throws and
        // the state cannot be rebuilt.
        if (currentMainDestinationType != null) {
            dest.writeInt(1)
            dest.writeString(currentMainDestinationType!!.name)
        } else {
            dest.writeInt(0)
        }

        // amount is kept as the entered text, not as a number, so its formatting is carried
        // through unchanged.
        dest.writeString(amount)

        dest.writeString(destinationDigitalNumber)

        // The nested entity writes its own fields inline, right after the presence flag. The
        // reader calls that type's CREATOR directly on the same parcel, so the entity's own write
        // and read must agree as well. If they don't, every field after it here is misread.
        if (destinationDeposit != null) {
            dest.writeInt(1)
            destinationDeposit?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (destinationSheba != null) {
            dest.writeInt(1)
            destinationSheba?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeSerializable(commissionDeposit)
        dest.writeString(commonDescription)
        dest.writeString(sourceDescription)
        dest.writeString(destinationDescription)
        // This uses the same two-int scheme for a nullable Boolean as hasSourceDepositSelection.
        if (hasPeriodicTransfer != null) {
            dest.writeInt(1)
            dest.writeInt(if (hasPeriodicTransfer!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // This is a nested Parcelable with a presence flag. Its fields come back through
        // PeriodicTransferModel.CREATOR in this exact position.
        if (periodicTransferValue != null) {
            dest.writeInt(1)
            periodicTransferValue?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(paymentID)

        // babat is written only when non-null. Its own writeToParcel output follows the 1 flag,
        // and Babat.CREATOR reads it back.
        if (babat != null) {
            dest.writeInt(1)
            babat?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The three satchel strings are written consecutively, in the same order the reader
        // assigns them.
        dest.writeString(satchelTitle)
        dest.writeString(satchelExpirationDate)
        dest.writeString(satchelDescription)

        // hasExtraInput and isAllowedToGoConfirm each use the flag-then-value Boolean encoding, so
        // null survives the round trip as null.
        if (hasExtraInput != null) {
            dest.writeInt(1)
            dest.writeInt(if (hasExtraInput!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (isAllowedToGoConfirm != null) {
            dest.writeInt(1)
            dest.writeInt(if (isAllowedToGoConfirm!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        // From here on, each server response entity is written as a flag followed by its own
        // parcel data. The sequence is deposit-to-deposit, Paya, Satna, Pol, deposit-to-digital,
        // the satchel variants, then scheduled and OTP responses. The reader must name the same
        // CREATORs in this order.
        if (depositToDepositInquiryResponseEntity != null) {
            dest.writeInt(1)
            depositToDepositInquiryResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (depositToDepositConfirmResponseEntity != null) {
            dest.writeInt(1)
            depositToDepositConfirmResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (payaInquiryResponseDomainEntity != null) {
            dest.writeInt(1)
            payaInquiryResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The confirm response follows its inquiry response for each transfer kind here. The
        // reader places them in the same pairs.
        if (payaConfirmResponseDomainEntity != null) {
            dest.writeInt(1)
            payaConfirmResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (satnaInquiryResponseDomainEntity != null) {
            dest.writeInt(1)
            satnaInquiryResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (satnaConfirmResponseDomainEntity != null) {
            dest.writeInt(1)
            satnaConfirmResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (polInquiryResponseDomainEntity != null) {
            dest.writeInt(1)
            polInquiryResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (polConfirmResponseDomainEntity != null) {
            dest.writeInt(1)
            polConfirmResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (depositToDigitalInquiryResponseDomainEntity != null) {
            dest.writeInt(1)
            depositToDigitalInquiryResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (depositToDigitalConfirmResponseDomainEntity != null) {
            dest.writeInt(1)
            depositToDigitalConfirmResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (satchelDepositToDepositInquiryResponseEntity != null) {
            dest.writeInt(1)
            satchelDepositToDepositInquiryResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (satchelDepositToDepositConfirmResponseEntity != null) {
            dest.writeInt(1)
            satchelDepositToDepositConfirmResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The satchel Paya inquiry and confirm slots are written here and read back through the
        // Satchel Paya CREATORs in the same slots.
        if (satchelDepositToPayaInquiryResponseEntity != null) {
            dest.writeInt(1)
            satchelDepositToPayaInquiryResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (satchelDepositToPayaConfirmResponseEntity != null) {
            dest.writeInt(1)
            satchelDepositToPayaConfirmResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // For satchel Satna, confirm is written before inquiry, which is the reverse of the other
        // pairs. The reader also reads confirm first, so changing the order on only one side would
        // hand each CREATOR the other entity's bytes.
        if (satchelDepositToSatnaConfirmResponseEntity != null) {
            dest.writeInt(1)
            satchelDepositToSatnaConfirmResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (satchelDepositToSatnaInquiryResponseEntity != null) {
            dest.writeInt(1)
            satchelDepositToSatnaInquiryResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The scheduled responses come after all the inquiry and confirm entities, with deposit
        // first and Paya second. The reader follows the same order.
        if (scheduledDepositResponseDomainEntity != null) {
            dest.writeInt(1)
            scheduledDepositResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (scheduledPayaResponseDomainEntity != null) {
            dest.writeInt(1)
            scheduledPayaResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The scheduled OTP responses for deposit and Paya follow, each with its own presence
        // flag.
        if (scheduledToDepositOTPResponseEntity != null) {
            dest.writeInt(1)
            scheduledToDepositOTPResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (scheduledPayaOTPResponseEntity != null) {
            dest.writeInt(1)
            scheduledPayaOTPResponseEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // The plain OTP response is followed by the Pol OTP response. The reader restores them
        // through OTPTransferResponseDomainEntity.CREATOR and
        // PolOTPTransferResponseDomainEntity.CREATOR.
        if (otpTransferResponseDomainEntity != null) {
            dest.writeInt(1)
            otpTransferResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (polOTPTransferResponseDomainEntity != null) {
            dest.writeInt(1)
            polOTPTransferResponseDomainEntity?.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        // reportRecordId is the last field written. An id of 0 is written as 1,0 and stays 0,
        // while null is written as a single 0. The reader checks the flag before reading the int.
        if (reportRecordId != null) {
            dest.writeInt(1)
            dest.writeInt(reportRecordId!!)
        } else {
            dest.writeInt(0)
        }
    }

    // Returns 0, declaring no special contents such as file descriptors in what this object
    // writes.
    override fun describeContents(): Int = 0

    // Android finds the creator of a Parcelable through a static field named CREATOR. Naming the
    // companion object CREATOR provides that field for this class.
    companion object CREATOR : Parcelable.Creator<DepositTransferViewState> {
        /**
         * The suppression covers readSerializable() without a class argument, which is deprecated
         * on newer Android versions. Kotlin evaluates the named arguments below in the order they
         * are written, not in the order of the constructor's parameters. That is why their textual
         * order has to mirror writeToParcel exactly. Each conditional reads its flag int first and
         * then, only if the flag is non-zero, the value or nested entity.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel): DepositTransferViewState = DepositTransferViewState(
            title = source.readString(),
            hasSourceDepositSelection = if (source.readInt() == 0) null else source.readInt() != 0,
            sourceDeposit = source.readSerializable() as Deposit?,
            isCharity = if (source.readInt() == 0) null else source.readInt() != 0,
            selfDestinationDeposit = source.readSerializable() as Deposit?,
            mainDestinationTypes = if (source.readInt() == 0) null else {
                // This runs only after a non-zero presence flag. It reads the element count that
                // writeToParcel stored, and a count of 0 produces an empty list.
                val count = source.readInt()
                val tempList = ArrayList<TransferMainDestinationState>(count)
                // Each element is read back as a string and turned into an enum with valueOf. The
                // !! throws if a null string is met, and valueOf throws on an unknown name, so a
                // mismatched parcel fails here rather than silently producing wrong data.
                for (i in 0 until count) tempList.add(TransferMainDestinationState.valueOf(source.readString()!!))
                tempList
            },
            currentMainDestinationType = if (source.readInt() == 0) null else TransferMainDestinationState.valueOf(
                source.readString()!!
            ),
            amount = source.readString(),
            destinationDigitalNumber = source.readString(),
            destinationDeposit = if (source.readInt() == 0) null else DestinationDepositDomainEntity.CREATOR.createFromParcel(
                source
            ),
            destinationSheba = if (source.readInt() == 0) null else DestinationIbanDomainEntity.CREATOR.createFromParcel(
                source
            ),
            commissionDeposit = source.readSerializable() as Deposit?,
            commonDescription = source.readString(),
            sourceDescription = source.readString(),
            destinationDescription = source.readString(),
            hasPeriodicTransfer = if (source.readInt() == 0) null else source.readInt() != 0,
            periodicTransferValue = if (source.readInt() == 0) null else PeriodicTransferModel.CREATOR.createFromParcel(
                source
            ),
            paymentID = source.readString(),
            babat = if (source.readInt() == 0) null else Babat.CREATOR.createFromParcel(source),
            satchelTitle = source.readString(),
            satchelExpirationDate = source.readString(),
            satchelDescription = source.readString(),
            hasExtraInput = if (source.readInt() == 0) null else source.readInt() != 0,
            isAllowedToGoConfirm = if (source.readInt() == 0) null else source.readInt() != 0,
            depositToDepositInquiryResponseEntity = if (source.readInt() == 0) null else DepositToDepositInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            depositToDepositConfirmResponseEntity = if (source.readInt() == 0) null else DepositToDepositConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            payaInquiryResponseDomainEntity = if (source.readInt() == 0) null else PayaInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            payaConfirmResponseDomainEntity = if (source.readInt() == 0) null else PayaConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satnaInquiryResponseDomainEntity = if (source.readInt() == 0) null else SatnaInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satnaConfirmResponseDomainEntity = if (source.readInt() == 0) null else SatnaConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            polInquiryResponseDomainEntity = if (source.readInt() == 0) null else PolInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            polConfirmResponseDomainEntity = if (source.readInt() == 0) null else PolConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            depositToDigitalInquiryResponseDomainEntity = if (source.readInt() == 0) null else DepositToDigitalInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            depositToDigitalConfirmResponseDomainEntity = if (source.readInt() == 0) null else DepositToDigitalConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satchelDepositToDepositInquiryResponseEntity = if (source.readInt() == 0) null else SatchelDepositToDepositInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satchelDepositToDepositConfirmResponseEntity = if (source.readInt() == 0) null else SatchelDepositToDepositConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satchelDepositToPayaInquiryResponseEntity = if (source.readInt() == 0) null else SatchelPayaInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satchelDepositToPayaConfirmResponseEntity = if (source.readInt() == 0) null else SatchelPayaConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satchelDepositToSatnaConfirmResponseEntity = if (source.readInt() == 0) null else SatchelSatnaConfirmResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            satchelDepositToSatnaInquiryResponseEntity = if (source.readInt() == 0) null else SatchelSatnaInquiryResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            scheduledDepositResponseDomainEntity = if (source.readInt() == 0) null else ScheduledDepositResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            scheduledPayaResponseDomainEntity = if (source.readInt() == 0) null else ScheduledPayaResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            scheduledToDepositOTPResponseEntity = if (source.readInt() == 0) null else ScheduledOTPTransferResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            scheduledPayaOTPResponseEntity = if (source.readInt() == 0) null else ScheduledPayaOTPTransferResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            otpTransferResponseDomainEntity = if (source.readInt() == 0) null else OTPTransferResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            polOTPTransferResponseDomainEntity = if (source.readInt() == 0) null else PolOTPTransferResponseDomainEntity.CREATOR.createFromParcel(
                source
            ),
            reportRecordId = if (source.readInt() == 0) null else source.readInt(),
        )

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract requires for typed array creation.
         */
        override fun newArray(size: Int): Array<DepositTransferViewState?> = arrayOfNulls(size)
    }
}
