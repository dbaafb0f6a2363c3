// Stands in for the missing RoozhLocale of io.github.ixronex.Library's RoozhLib.
package io.github.ixronex.Library.RoozhLib;

public enum RoozhLocale {
    ENGLISH
}
