/*
 * API response whose data payload is a list of MatchedTemplate entries.
 */
package app.template.model;

import app.network.response.ApiResponse;

import java.util.List;

public class EntryListResult extends ApiResponse<List<MatchedTemplate>> {
}
