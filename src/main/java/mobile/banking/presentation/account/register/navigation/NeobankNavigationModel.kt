package mobile.banking.presentation.account.register.navigation

import mobile.banking.data.account.register.model.createuserwithcustomer.NeoRegisterCreateUserWithCustomerRequestDomainEntity

/**
 * Arguments are positional, so their order must match the constructor's parameters; swapped fields
 * of the same type would still compile.
 */
fun NeobankNavigationModel.asNeoRegisterCreateUserWithCustomerRequestDomainEntity() =
	NeoRegisterCreateUserWithCustomerRequestDomainEntity(
		postalCode,
		mainStreet,
		plaque,
		addressState,
		addressCity,
		signatureOrStampPicture,
		religion,
		identityState,
		identityCity,
		birthState,
		birthCity,
		marriageStatus,
		job,
		education,
		issueDate,
		branch,
		alley,
		unit,
		floor,
		email,
		exchangeCode,
	)
