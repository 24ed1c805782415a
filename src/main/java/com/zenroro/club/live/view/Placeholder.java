/*
 * Empty package-private class with no members or behavior.
 */
package com.zenroro.club.live.view;

class Placeholder
{
}
