/*
 * Empty class with no fields or methods.
 */
package eu.dorsato.gravitymaster.gameobjects;

public class Player {
}
