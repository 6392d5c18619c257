package mobile.banking.enums

/**
 * Which text filters a picker's list: the search box of the list (SECTION_SEARCH) or the number typed in the
 * picker's own field (DEFAULT).
 */
enum class SearchType {
    DEFAULT,
    SECTION_SEARCH,
}
