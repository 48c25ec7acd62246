package app.search.response

import app.model.MvTemplate
import app.network.response.ListResponse

/**
 * Templates found for a keyword; one page, so it never has more.
 */
class SearchResultResponse : ListResponse<MvTemplate>()
