/*
 * Turns Box2D's contact callbacks into calls on the objects stored as body user data. Begin and
 * end are each dispatched twice with the fixtures swapped, so each side acts on its own fixture.
 * postSolve hands the impulse to one vehicle only. Bodies whose user data is null or of another
 * type are ignored.
 */
package com.bellanor.farmracer.accomplishments.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.Shape;
import com.bellanor.farmracer.accomplishments.GameContext;
import com.bellanor.farmracer.crate.BreakableCrate;
import com.bellanor.farmracer.crate.Crate;
import com.bellanor.farmracer.crate.WoodenCrate;
import com.bellanor.farmracer.entities.PhysicsBody;
import com.bellanor.farmracer.entities.PhysicsEntity;
import com.bellanor.farmracer.menu.GameScene3;
import com.bellanor.farmracer.vehicles.DriverRagdoll;
import com.bellanor.farmracer.vehicles.Vehicle;

/**
 * The contact listener of both the race and the minigame. Each side of a contact is handed to the
 * owner of its body (the body's user data):
 * - Vehicle: onContactChange (its flag is true when the contact ends) and onImpulse (post-solve);
 * - DriverRagdoll: crashed when its head (any part, in the minigame) touches anything solid that is not
 *   the vehicle or the ragdoll;
 * - PhysicsEntity: onContact / onContactEnd on every contact, then onHit when the other side is the vehicle;
 * - crates: attachFixture(the other fixture) on every new contact.
 */
public class ContactHandler implements ContactListener {
    @Override
    public void beginContact(Contact contact) {
        // Example: a vehicle hitting a PhysicsEntity calls onContactChange(..., false) on the
        // vehicle, then onContact and onHit on the entity.
        dispatch(contact.getFixtureA(), contact.getFixtureB(), true);
        dispatch(contact.getFixtureB(), contact.getFixtureA(), true);
    }

    @Override
    public void endContact(Contact contact) {
        // On end the vehicle gets its flag true and an entity gets onContactEnd. Ragdolls and
        // crates do nothing here, because their branches require begin.
        dispatch(contact.getFixtureA(), contact.getFixtureB(), false);
        dispatch(contact.getFixtureB(), contact.getFixtureA(), false);
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        Object a = contact.getFixtureA().getBody().getUserData();
        Object b = contact.getFixtureB().getBody().getUserData();
        // When both bodies belong to vehicles, only the one on fixture A gets the impulse.
        if (a instanceof Vehicle) {
            ((Vehicle) a).onImpulse(impulse);
        } else if (b instanceof Vehicle) {
            ((Vehicle) b).onImpulse(impulse);
        }
    }

    private static void dispatch(Fixture own, Fixture other, boolean begin) {
        Object owner = own.getBody().getUserData();
        Object otherOwner = other.getBody().getUserData();
        // The checks run in this order and only the first matching type acts. A crate owner is
        // cast to PhysicsBody so that it can attach the other fixture.
        if (owner instanceof Vehicle) {
            ((Vehicle) owner).onContactChange(own.getBody(), other.getBody(), !begin);
        } else if (owner instanceof DriverRagdoll) {
            // In the race only the head (the ragdoll's one circle) counts; in the minigame every part.
            boolean counts = own.getShape().getType() == Shape.Type.Circle || GameContext.getInstance().currentScene instanceof GameScene3;
            // crashed is only ever set true here, never cleared. Sensors, the vehicle and any
            // ragdoll part never trigger it.
            if (begin && counts && !other.isSensor() && !(otherOwner instanceof Vehicle) && !(otherOwner instanceof DriverRagdoll)) {
                ((DriverRagdoll) owner).crashed = true;
            }
        } else if (owner instanceof PhysicsEntity) {
            PhysicsEntity entity = (PhysicsEntity) owner;
            if (!begin) {
                entity.onContactEnd();
            } else {
                entity.onContact();
                // onHit comes after onContact, and only on a begin with the vehicle on the other
                // side.
                if (otherOwner instanceof Vehicle) {
                    entity.onHit();
                }
            }
        } else if (begin && (owner instanceof Crate || owner instanceof WoodenCrate || owner instanceof BreakableCrate)) {
            ((PhysicsBody) owner).attachFixture(other);
        }
    }
}
