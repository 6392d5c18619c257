/*
 * Extends BaseResponseMessage with a map from string keys to string lists.
 */
package mobile.banking.rest.entity

data class NewFeaturesResponseEntity(
    val features: Map<String, ArrayList<String>>,
) : BaseResponseMessage()
