package mobile.banking.util.videoUtil

import android.util.Size
import java.lang.Long.signum

/** Orders camera sizes by their area (width times height), smallest first. */
class CompareSizesByArea : Comparator<Size> {
    // The product is taken as Long so that large sizes do not overflow.
    override fun compare(lhs: Size, rhs: Size) =
        signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
}
