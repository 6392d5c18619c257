/*
 * Uses ChangePasswordActivityFirstSuper's password-change behaviour with no changes.
 */
package mobile.banking.activity;

public class ChangePasswordActivityFirst extends ChangePasswordActivityFirstSuper {
}
