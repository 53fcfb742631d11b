package com.jalvafen.api.analytics.network

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest

/**
 * Issues a GET with an empty URL, no JSON body and no response or error listener.
 */
class PostDataGetRequest : JsonObjectRequest(Request.Method.GET, "", null, null, null)
