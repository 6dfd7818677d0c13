/*
 * Stand-in for Play services' Api (com.google.android.gms.common.api), which no repository here
 * serves. It is only a token that names an API for GoogleApiClient.Builder.addApi.
 */
package com.google.android.gms.common.api;

public final class Api {
}
