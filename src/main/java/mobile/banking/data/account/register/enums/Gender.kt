/*
 * A person's gender, with UNKNOWN as a third value.
 */
package mobile.banking.data.account.register.enums

enum class Gender {
    MEN,
    WOMEN,
    UNKNOWN,
}
