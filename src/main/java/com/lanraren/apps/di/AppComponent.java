/*
 * Exposes the one object callers take from the application graph: the TreasuryApiService returned
 * by repository().
 */
package com.lanraren.apps.di;

import com.lanraren.apps.api.TreasuryApiService;

public interface AppComponent {
    TreasuryApiService repository();
}
