/*
 * Names the register screens and derives each screen's route from its constant name.
 */
package mobile.banking.presentation.account.register.navigation

enum class NeoBankRegisterScreens {
	LevelsAndConditions,
	ShahkarAuthentication,
	ShahkarOTP,
	Birthday,
	NationalCardSerial,
	VideoAuthentication,
	TakeVideoHint,
	AuthenticationState,
	IdentifyInformation,
	ClientAddress,
	ClientSign,
	ConfirmInformation,
	Result
	;

	/**
	 * For example, Birthday gives "NeoBankRegister/Birthday", so renaming a constant also changes
	 * its route.
	 */
	val route: String
		get() = "NeoBankRegister/${this.name}"
}
