/*
 * Declares three screen values: Connect, Chat and Vault.
 */
package com.syvavex.mobile.ui

enum class Screen { Connect, Chat, Vault }
