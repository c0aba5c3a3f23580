package eu.dorsato.gravitymaster.utils;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import eu.dorsato.gravitymaster.gameobjects.Activator;
import eu.dorsato.gravitymaster.gameobjects.Coin;
import eu.dorsato.gravitymaster.gameobjects.End;
import eu.dorsato.gravitymaster.gameobjects.Player;
import eu.dorsato.gravitymaster.gameobjects.Spike;
import eu.dorsato.gravitymaster.gameobjects.Wall;

/**
 * Each method adds one body to the world and tags it with its game object as user data. Bodies
 * whose type is not set are static, the BodyDef default.
 */
class PhysicsHelper {

    public static void placeWall(World world, float x, float y, float w, float h, float a) {
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.position.set(x, y);
        Body groundBody = world.createBody(groundBodyDef);
        groundBody.setUserData(new Wall(w,h));

        // The angle is applied after the body is created, and is in radians.
        groundBody.setTransform(groundBody.getPosition(), a);

        // Create a polygon shape
        PolygonShape groundBox = new PolygonShape();
        // setAsBox takes half-extents, so the box is 2w by 2h. Wall gets the same half values.
        groundBox.setAsBox(w, h);
        // Create a fixture from polygon shape and add it to body
        groundBody.createFixture(groundBox, 0.0f);
        // Clean up after ourselves
        groundBox.dispose();
    }

    public static void placePlayer(World world, float x, float y) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(x, y);
        // Changing world gravity does not wake a sleeping body, so the player is kept awake to
        // feel every change.
        bodyDef.allowSleep = false;

        // Create our body in the world using our body definition
        Body body = world.createBody(bodyDef);
        body.setUserData(new Player());

        // Create a circle shape and set its radius to 1
        CircleShape circle = new CircleShape();
        circle.setRadius(1.0f);

        // Create a fixture definition to apply our shape to
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        // With radius 1, density 0.5 gives a mass of about 0.5 * π ≈ 1.57.
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        fixtureDef.restitution = 0.4f;

        // Create our fixture and attach it to the body
        body.createFixture(fixtureDef);

        // Remember to dispose of any shapes after you're done with them!
        // BodyDef and FixtureDef don't need disposing, but shapes do.
        circle.dispose();
    }

    public static void placeCoin(World world, float x, float y) {
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.position.set(x, y);
        Body groundBody = world.createBody(groundBodyDef);
        groundBody.setUserData(new Coin());

        // Create a polygon shape
        PolygonShape groundBox = new PolygonShape();
        // Half-extents of 3 make a 6 by 6 square.
        groundBox.setAsBox(3.0f, 3.0f);
        Fixture f = groundBody.createFixture(groundBox, 0.0f);
        // A sensor reports contacts but does not block, so the player passes through.
        f.setSensor(true);
        // Clean up after ourselves
        groundBox.dispose();
    }

    public static void placeActivator(World world, float x, float y) {
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.position.set(x, y);
        Body groundBody = world.createBody(groundBodyDef);
        groundBody.setUserData(new Activator());

        // Create a polygon shape
        PolygonShape groundBox = new PolygonShape();
        groundBox.setAsBox(3.0f, 3.0f);
        Fixture f = groundBody.createFixture(groundBox, 0.0f);
        f.setSensor(true);
        // Clean up after ourselves
        groundBox.dispose();
    }

    public static void placeEnd(World world, float x, float y) {

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x, y);

        Body body = world.createBody(bodyDef);
        body.setUserData(new End());

        CircleShape circle = new CircleShape();
        circle.setRadius(3f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circle;
        // The sensor flag is set on the def here, before the fixture exists; coins and activators
        // set it on the fixture afterwards.
        fixtureDef.isSensor = true;
        body.createFixture(fixtureDef);

        circle.dispose();
    }

    public static void placeSpike(World world, float x, float y, float w, float h, float a) {
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.position.set(x, y);
        Body groundBody = world.createBody(groundBodyDef);
        groundBody.setUserData(new Spike(w,h));

        groundBody.setTransform(groundBody.getPosition(), a);

        // Create a polygon shape
        PolygonShape groundBox = new PolygonShape();
        groundBox.setAsBox(w, h);
        // Create a fixture from polygon shape and add it to body
        Fixture f = groundBody.createFixture(groundBox, 0.0f);
        // Box2D uses the larger restitution of two touching fixtures. So 1 overrides the player's
        // 0.4, and the player bounces off without losing speed.
        f.setRestitution(1f);
        // Clean up after ourselves
        groundBox.dispose();
    }

}
