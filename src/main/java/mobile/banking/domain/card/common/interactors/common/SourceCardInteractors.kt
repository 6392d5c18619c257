package mobile.banking.domain.card.common.interactors.common

import javax.inject.Inject
import mobile.banking.domain.card.shaparak.interactors.ShaparakSelectCardRegisterWithPublicKeyInteractor
import mobile.banking.domain.card.shaparak.interactors.ShaparakSourceCardSelectReactivationInteractor
import mobile.banking.domain.card.shaparak.interactors.SourceCardSelectReactivationEnrollmentInteractor
import mobile.banking.domain.card.shaparak.interactors.SourceCardSelectRegisterEnrollmentInteractor

/**
 * The Cards tab's interactors together.
 */
class SourceCardInteractors @Inject constructor(
    val sourceCardInteractor: SourceCardSelectInteractor,
    val changeOrderCardInteractor: ChangeOrderCardSelectInteractor,
    val deleteSourceCardInteractor: DeleteSourceCardInteractor,
    val sourceCardTabEnrollmentInteractor: SourceCardSelectRegisterEnrollmentInteractor,
    val registerCardToInteractor: ShaparakSelectCardRegisterWithPublicKeyInteractor,
    val reactivationEnrollmentInteractor: SourceCardSelectReactivationEnrollmentInteractor,
    val shaparakSourceCardSelectReactivationInteractor: ShaparakSourceCardSelectReactivationInteractor,
)
