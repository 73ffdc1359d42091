package br.com.alvonia.gedi;

/**
 * Base class of gedi.PrinterHolder; it adds nothing to it.
 */
public class A {
    public A() {
    }
}
