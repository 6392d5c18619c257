package mobile.banking.enums

/**
 * The kind of bank site that the map shows and syncs from the server.
 */
enum class SiteType {
    Branch,
}
